/*
 * Holds two lists of links for the current community, each fetched from the API as soon as the
 * view model is built and published through its own LiveData. The link-list request remembers
 * which community it was made for and drops a result that arrives after the user has switched
 * community. A failed link-list request posts null, so observers see no data rather than a stale
 * list. The second request copies each link's nested community id onto the link itself before
 * publishing. Both requests run on the io scheduler and deliver on the main thread.
 */
package com.gh.gamecenter.qa.recommends;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public final class RecommendLinksViewModel extends AndroidViewModel {
    /**
     * Filled only by loadLinkList; holds null after a failed request.
     */
    private final MediatorLiveData<List<LinkEntity>> linkListData;
    /**
     * Filled only by loadLinks, with each link's communityId already set.
     */
    private final MutableLiveData<List<LinkEntity>> links;

    public RecommendLinksViewModel(Application application) {
        super(application);
        linkListData = new MediatorLiveData<>();
        links = new MutableLiveData<>();
        // Both requests start here, so they are already in flight when the UI subscribes; LiveData
        // keeps the last value for observers that attach later.
        loadLinkList();
        loadLinks();
    }

    public final MutableLiveData<List<LinkEntity>> getLinks() {
        return links;
    }

    public final MediatorLiveData<List<LinkEntity>> getLinkListData() {
        return linkListData;
    }

    public final void loadLinkList() {
        // Captured before the request so onResponse can compare it with the community that is
        // current when the answer arrives.
        final String communityId = UserManager.getInstance().getCommunity().getId();

        RetrofitManager.getInstance(getApplication())
                .getApi()
                .getCommunityLinkList(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<LinkEntity>>() {
                    @Override
                    public void onResponse(List<LinkEntity> linkEntities) {
                        super.onResponse(linkEntities);
                        // 社区已切换时丢弃旧结果
                        if (TextUtils.equals(communityId, UserManager.getInstance().getCommunity().getId())) {
                            getLinkListData().postValue(linkEntities);
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        // Posts null rather than an empty list, which lets observers tell a
                        // failure apart from a community with no links.
                        getLinkListData().postValue(null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void loadLinks() {
        RetrofitManager.getInstance(getApplication())
                .getApi()
                .getCommunityLinks(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ArrayList<LinkEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<LinkEntity> data) {
                        // Links without a nested community get a null communityId.
                        for (LinkEntity linkEntity : data) {
                            final CommunityEntity community = linkEntity.getCommunity();
                            linkEntity.setCommunityId(community != null ? community.getId() : null);
                        }
                        getLinks().postValue(data);
                    }
                });
    }
}
