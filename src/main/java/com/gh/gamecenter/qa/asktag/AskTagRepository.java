/*
 * Keeps one shared list of question tag groups for the current community and publishes it through
 * LiveData. Building the list takes two requests in sequence: the user's own tag groups for the
 * community, then the community's tag groups. The community entries receive the user's order
 * values before sorting. A fixed "最新" entry with order 0 is put at the head of the community list.
 * If the first request fails, the second still runs without user orders; if the second fails, null
 * is published. reload repeats the whole chain.
 */
package com.gh.gamecenter.qa.asktag;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单例
 */
public class AskTagRepository {
    /**
     * Created lazily under double-checked locking in getInstance. The first caller's context is
     * the one kept for every later request.
     */
    private static AskTagRepository instance;


    public Context context;

    /**
     * Last published list: it starts empty and becomes null after a failed community request.
     */
    private List<AskTagGroupsEntity> tags = new ArrayList<>();

    private MutableLiveData<List<AskTagGroupsEntity>> tagsLiveData = new MutableLiveData<>();

    public static AskTagRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AskTagRepository.class) {
                if (instance == null) {
                    instance = new AskTagRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Construction starts the network chain at once. Observers of tagsLiveData get the result when
     * both requests finish.
     */
    public AskTagRepository(Context context) {
        this.context = context;
        loadTags();
    }

    private void loadTags() {
        /*
         *   1.先获取用户在此社区的 Tags
         *   2.再获取社区的 Tags
         *   3.将两个结果合并
         */
        RetrofitManager.getInstance(context).getApi().getUserCommunityTagGroups(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        fetchSortedTags(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse<List<AskTagGroupsEntity>> response) {
                        super.onApiFailure(response);
                        fetchSortedTags(null);
                    }
                });
    }

    /**
     * postValue lets this run off the main thread. The field changes at once, but observers only
     * see the value after a main-thread dispatch.
     */
    public void setTags(List<AskTagGroupsEntity> tags) {
        this.tags = tags;
        tagsLiveData.postValue(tags);
    }

    /**
     * Re-posts the cached list on every call so a fresh observer receives it. An empty list is
     * posted too, since only null is skipped.
     */
    public MutableLiveData<List<AskTagGroupsEntity>> getTagsLiveData() {
        if (tags != null) {
            tagsLiveData.postValue(tags);
        }
        return tagsLiveData;
    }

    public void fetchSortedTags(List<AskTagGroupsEntity> userProfileTags) {
        /**
         *  获取排好序的 Tags
         *  做法是将"最新"固定为首个放置在"社区"中的官方 Tags 获得 order 后做一次排序
         */

        RetrofitManager.getInstance(context).getApi().getCommunityTags(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);

                        // 加入"最新"tag
                        AskTagGroupsEntity newItem = new AskTagGroupsEntity();
                        newItem.setIcon("res:///2131230840");
                        newItem.setOrder(0);
                        newItem.setName("最新");
                        // Insertion at index 0 keeps the entry first whenever no user orders exist
                        // and no sort happens.
                        response.add(0, newItem);

                        // Orders are matched by id, and user entries with no matching community id
                        // are ignored. Example: [最新(0), A(2), B(1)] with a user entry for B at
                        // order 5 becomes [最新(0), A(2), B(5)] after the ascending sort. Without
                        // user tags, the server's sequence is kept unsorted.
                        if (userProfileTags != null) {
                            for (AskTagGroupsEntity profileItem : userProfileTags) {
                                for (AskTagGroupsEntity responseItem : response) {
                                    if (profileItem.getId().equals(responseItem.getId())) {
                                        responseItem.setOrder(profileItem.getOrder());
                                    }
                                }
                            }
                            Collections.sort(response, (item1, item2) -> item1.getOrder() - item2.getOrder());
                        }

                        setTags(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse<List<AskTagGroupsEntity>> response) {
                        super.onApiFailure(response);
                        setTags(null);
                    }
                });
    }

    /**
     * 在需要重新请求排序后的 Tags 时可以调用此方法而不是 fetchSortedTags
     */
    public void reload() {
        loadTags();
    }

}
