/*
 * Three independent flows share this view model. The base list machinery pages follow history
 * through provideDataObservable, and each page is passed unchanged to the result LiveData.
 * Recommended users are fetched on each loadFollowList call. A batch of follow requests goes out
 * for whatever ids the UI has put into the selected set. Community and user ids are read from the
 * user manager on every request, so a community switch applies to the next page or call. Results
 * are delivered with postValue from background threads.
 */
package com.gh.gamecenter.qa.follow;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.fenvifen.utils.Utils;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Paged list of the user's follow history in the current community, plus a separate list of
 * recommended users and a multi-select set of ids to follow.
 */
public final class FollowListViewModel extends ListViewModel2<PersonalHistoryEntity, PersonalHistoryEntity> {
    private MutableLiveData<List<PersonalEntity>> followListLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> cancelResultLiveData = new MutableLiveData<>();
    /**
     * The UI fills and reads this set directly through getSelectedIds. It is cleared only after a
     * batch completes without error.
     */
    private HashSet<String> selectedIds = new HashSet<>();

    public FollowListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        // Each page list is forwarded as is, with no mapping between the two type parameters.
        mResultLiveData.addSource(mListLiveData, new Observer<List<PersonalHistoryEntity>>() {
            @Override
            public final void onChanged(List<PersonalHistoryEntity> data) {
                mResultLiveData.postValue(data);
            }
        });
    }

    @Override
    public Observable<List<PersonalHistoryEntity>> provideDataObservable(int page) {
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        String communityId = UserManager.getInstance().getCommunity().getId();
        String userId = UserManager.getInstance().getUserId();
        Observable<List<PersonalHistoryEntity>> observable = api.getFollowHistory(communityId, userId, page, Utils.getTime(getApplication()));
        return observable;
    }

    public final MutableLiveData<List<PersonalEntity>> getFollowList() {
        return followListLiveData;
    }

    public final void loadFollowList() {
        // There is no observeOn, so the callback runs on an IO thread and must use postValue. Only
        // onResponse is overridden here, so a failure posts nothing to the list.
        RetrofitManager.getInstance(getApplication()).getApi().getRecommendedFollowers(UserManager.getInstance().getCommunity().getId(),
                UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .subscribe(new Response<List<PersonalEntity>>() {
                    @Override
                    public void onResponse(List<PersonalEntity> response) {
                        getFollowList().postValue(response);
                    }
                });
    }

    public final HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public final MutableLiveData<Boolean> getCancelResult() {
        return cancelResultLiveData;
    }

    /**
     * Sends one follow request per selected id and merges them, so the result reports the whole
     * batch, not each id.
     */
    @SuppressLint("CheckResult")
    public final void cancelFollows() {

        // With an empty selection the merged observable completes at once, so onComplete still
        // posts true.
        List<Observable<ResponseBody>> listOb = new ArrayList<>();

        for (String id : selectedIds) {
            Observable<ResponseBody> ob = RetrofitManager.getInstance(getApplication()).getApi().followUser(id);
            listOb.add(ob);
        }

        // merge emits each response body as it arrives and completes only after every request has
        // completed.
        Observable.merge(listOb)
                .subscribeOn(Schedulers.io())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onComplete() {
                        getCancelResult().postValue(true);
                        // Clearing happens only on success, so after a failure the same ids stay
                        // selected for another attempt.
                        getSelectedIds().clear();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                        // A single failed request fails the whole batch, even if other follows
                        // already went through.
                        getCancelResult().postValue(false);
                    }
                });
    }

}
