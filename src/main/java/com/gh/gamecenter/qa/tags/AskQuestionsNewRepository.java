/*
 * Loads question tag groups for the current user's community and publishes them through one
 * LiveData. Construction starts a chain: the user's tag groups are fetched, then the community
 * defaults, whose order is overridden by matching user groups. If the user request fails with an
 * API error, the chain still goes on with defaults only; if the default request fails, null is
 * published. getInstance keeps one static instance, so all callers share its list and LiveData.
 */
package com.gh.gamecenter.qa.tags;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskQuestionsNewRepository {

    /**
     * Last published list; it becomes null after the default request fails.
     */
    private List<AskTagGroupsEntity> tagGroups = new ArrayList<>();

    private MutableLiveData<List<AskTagGroupsEntity>> tagGroupsLiveData = new MutableLiveData<>();

    private Context context;

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static AskQuestionsNewRepository instance;

    public AskQuestionsNewRepository(Context context) {
        this.context = context;
        // The first list arrives asynchronously, after the constructor returns.
        fetchUserTagGroups();
    }

    public static AskQuestionsNewRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AskQuestionsNewRepository.class) {
                if (instance == null) {
                    instance = new AskQuestionsNewRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the io scheduler; the default fetch is then started on the main thread with the user
     * list, or with null after an API failure.
     */
    private void fetchUserTagGroups() {
        RetrofitManager.getInstance(context)
                .getApi()
                .getUserAskTagGroups(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        fetchDefaultTagGroups(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse apiResponse) {
                        super.onApiFailure(apiResponse);
                        fetchDefaultTagGroups(null);
                    }
                });
    }

    /**
     * Without user groups, the server's order is kept and only the extra first entry is added.
     */
    private void fetchDefaultTagGroups(List<AskTagGroupsEntity> userTagGroups) {
        RetrofitManager.getInstance(context)
                .getApi()
                .getDefaultAskTagGroups(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        // This extra entry with order 0 is placed first, so after sorting it stays
                        // ahead of every group with order 0 or higher.
                        AskTagGroupsEntity entity = new AskTagGroupsEntity();
                        entity.setIcon("res:///2131230839");
                        entity.setOrder(0);
                        entity.setName("最新");
                        response.add(0, entity);

                        if (userTagGroups != null) {
                            // Each user group copies its order onto any default group with the
                            // same id; defaults with no match keep their own order.
                            for (AskTagGroupsEntity userTabGroup : userTagGroups) {
                                for (AskTagGroupsEntity tagGroup : response) {
                                    if (userTabGroup.getId().equals(tagGroup.getId())) {
                                        tagGroup.setOrder(userTabGroup.getOrder());
                                    }
                                }
                            }
                            // Sorts ascending, and Collections.sort is stable, so ties keep their
                            // list position; e.g. orders 0, A 5, B 3 with the user giving A 1 end
                            // as 0, A, B.
                            Collections.sort(response, (o1, o2) -> o1.getOrder() - o2.getOrder());
                        }

                        setTagGroups(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse apiResponse) {
                        super.onApiFailure(apiResponse);
                        // Observers of the LiveData receive null here.
                        setTagGroups((List<AskTagGroupsEntity>) null);
                    }
                });
    }

    /**
     * postValue can be called from any thread; observers get the value on the main thread.
     */
    public void setTagGroups(List<AskTagGroupsEntity> tagGroups) {
        this.tagGroups = tagGroups;
        tagGroupsLiveData.postValue(tagGroups);
    }

    /**
     * The cached list is posted again only when it is not null.
     */
    public MutableLiveData<List<AskTagGroupsEntity>> getTagGroupsLiveData() {

        if (tagGroups != null) {
            tagGroupsLiveData.postValue(tagGroups);
        }
        return tagGroupsLiveData;
    }

    /**
     * Runs the whole user-then-defaults chain again; the new list replaces the old one through
     * setTagGroups.
     */
    public void refresh() {
        fetchUserTagGroups();
    }
}
