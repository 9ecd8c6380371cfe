/*
 * Backs a paged list of follower or fan entries and lets the user follow or unfollow one entry in
 * it. Pages come from the DataProvider given to the constructor, and each list the base class
 * loads is passed into the result data unchanged. A follow change calls the matching API on an I/O
 * thread. Back on the main thread it updates the stored entry in place, posts that entry's
 * position to followStatus and broadcasts an EBUserFollow event.
 */
package com.gh.gamecenter.qa.search.followers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.DataProvider;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class FollowersViewModel extends ListViewModel2<FollowersOrFansEntity, FollowersOrFansEntity> {
    /**
     * Source of each page, supplied through the Factory, so this view model lists whatever the
     * caller's provider fetches.
     */
    private final DataProvider<FollowersOrFansEntity> dataObservable;
    /**
     * Carries the list position of the last entry whose follow state changed, so the view can
     * refresh that row; the list itself is not re-posted.
     */
    private final MutableLiveData<Integer> followStatus;

    /**
     * Passes the application and data provider to the constructor, which takes arguments the
     * default no-argument factory cannot supply.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final DataProvider<FollowersOrFansEntity> dataObservable;

        public Factory(Application application, DataProvider<FollowersOrFansEntity> dataProvider) {
            this.application = application;
            this.dataObservable = dataProvider;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Builds a FollowersViewModel whatever modelClass is asked for; the cast is unchecked.
            return (T) new FollowersViewModel(this.application, this.dataObservable);
        }
    }

    public FollowersViewModel(Application application, DataProvider<FollowersOrFansEntity> dataProvider) {
        super(application);
        this.dataObservable = dataProvider;
        this.followStatus = new MutableLiveData<>();
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<FollowersOrFansEntity>>() {
            @Override
            public final void onChanged(List<FollowersOrFansEntity> list) {
                // Rows need no conversion, so each new list goes to the result data as it is.
                FollowersViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Observable<List<FollowersOrFansEntity>> provideDataObservable(int page) {
        return this.dataObservable.provideDataObservable(page);
    }

    /**
     * follow selects followUser or unfollowUser. position must be the row index in the current
     * result list for the in-place update to reach the right entry.
     */
    public final void setFollowStatus(final boolean follow, final String targetUserId, final int position) {
        (follow ? RetrofitManager.getInstance(getApplication()).getApi().followUser(targetUserId) : RetrofitManager.getInstance(getApplication()).getApi().unfollowUser(targetUserId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException httpException) {
                // An HTTP failure only shows a toast; the list, followStatus and the event bus are
                // left untouched.
                Utils.showToastResId(FollowersViewModel.this.getApplication(), R.string.post_failure_hint);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                // Only a follow gets a success toast; an unfollow completes silently.
                if (follow) {
                    Utils.showToastResId(FollowersViewModel.this.getApplication(), R.string.concern_success);
                }
                // The entry is changed inside the list already held by the result data, without
                // posting a new list. A position at or past the end skips this step, but the
                // status and the event below are still sent.
                List<FollowersOrFansEntity> list = FollowersViewModel.this.mResultLiveData.getValue();
                if (list != null && list.size() > position) {
                    list.get(position).getMe().setFollower(follow);
                }
                FollowersViewModel.this.getFollowStatus().postValue(Integer.valueOf(position));
                // Lets listeners on the default EventBus learn the new follow state of
                // targetUserId.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EBUserFollow(targetUserId, follow));
            }
        });
    }

    public final MutableLiveData<Integer> getFollowStatus() {
        return this.followStatus;
    }
}
