/*
 * Loads paged user search results for a stored key and sends follow and unfollow requests. search
 * stores the key and triggers a refresh load; the base class then calls provideDataObservable with
 * a page number, which queries the API with that stored key. Each loaded list is forwarded
 * unchanged to the result LiveData. Follow changes run on an IO scheduler and report on the main
 * thread with a toast, run the caller's callback, and post an EBUserFollow event that the search
 * fragment uses to update its matching row.
 */
package com.gh.gamecenter.forum.search;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadParams;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import com.gh.common.util.ToastUtils;

public final class SearchUserViewModel extends ListViewModel2<FollowersOrFansEntity, FollowersOrFansEntity> {
    /**
     * Read by provideDataObservable on every page load, so it must be set before a load starts.
     */
    private String searchKey = "";

    public SearchUserViewModel(Application application) {
        super(application);
    }

    /**
     * isFollow chooses the follow or unfollow endpoint, and both branches handle the response the
     * same way. On failure only a toast is shown: the callback is not run and no event is posted,
     * so the row keeps its old state.
     */
    private final void sendFollowRequest(final boolean isFollow, final String userId, final Function0<Unit> callback) {
        if (isFollow) {
            RetrofitManager.getInstance(getApplication()).getApi().followUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                @Override
                public void onFailure(HttpException exception) {
                    super.onFailure(exception);
                    ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.loading_failed_hint);
                }

                @Override
                public void onResponse(ResponseBody response) {
                    super.onResponse(response);
                    // isFollow is true in this branch, so the follow-success toast is the one
                    // shown.
                    if (isFollow) {
                        ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.concern_success);
                    } else {
                        ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.concern_already_cancel);
                    }
                    // The callback updates the caller's row before the event is posted, and the
                    // event then reaches other subscribers such as the fragment.
                    callback.invoke();
                    EventBus.getDefault().post(new EBUserFollow(userId, isFollow));
                }
            });
        } else {
            RetrofitManager.getInstance(getApplication()).getApi().unfollowUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                @Override
                public void onFailure(HttpException exception) {
                    super.onFailure(exception);
                    ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.loading_failed_hint);
                }

                @Override
                public void onResponse(ResponseBody response) {
                    super.onResponse(response);
                    // isFollow is false in this branch, so the unfollow toast is the one shown.
                    if (isFollow) {
                        ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.concern_success);
                    } else {
                        ToastUtils.showToast(SearchUserViewModel.this.getApplication(), R.string.concern_already_cancel);
                    }
                    callback.invoke();
                    EventBus.getDefault().post(new EBUserFollow(userId, isFollow));
                }
            });
        }
    }

    public final void followUser(String userId, Function0<Unit> callback) {
        sendFollowRequest(true, userId, callback);
    }

    /**
     * Reads mCurLoadParams without a null check, so a load must have started first; the adapter
     * calls this to decide how to redraw.
     */
    public final int getCurrentPage() {
        LoadParams loadParams = this.mCurLoadParams;
        return loadParams.getPage();
    }

    public final void unfollowUser(String userId, Function0<Unit> callback) {
        sendFollowRequest(false, userId, callback);
    }

    /**
     * A refresh load restarts paging with the new key, replacing the previous results.
     */
    public final void search(String searchKey) {
        this.searchKey = searchKey;
        load(LoadType.REFRESH);
    }

    @Override
    protected void mergeResultLiveData() {
        // postValue lets a list arriving from any thread reach the result LiveData.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<FollowersOrFansEntity>>() {
            @Override
            public final void onChanged(List<FollowersOrFansEntity> t) {
                SearchUserViewModel.this.mResultLiveData.postValue(t);
            }
        });
    }

    @Override
    public Observable<List<FollowersOrFansEntity>> provideDataObservable(int page) {
        // page is supplied by the base class's paging, and the current key is read at call time.
        Observable<List<FollowersOrFansEntity>> searchUsers = RetrofitManager.getInstance(getApplication()).getApi().searchUsers(this.searchKey, page);
        return searchUsers;
    }
}
