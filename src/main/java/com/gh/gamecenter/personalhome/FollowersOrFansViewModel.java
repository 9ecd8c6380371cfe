/*
 * Backs a paged list of either a user's fans or the users they follow, chosen once from the
 * page-source string, and lets the screen follow or unfollow an entry in place. Pages come from
 * provideDataObservable, which the ListViewModel2 base calls with a page number.
 * mergeResultLiveData passes each loaded list into mResultLiveData unchanged. followOrUnfollow
 * sends its request off the main thread; on success it flips the follow flag of the matching entry
 * in mResultLiveData and publishes that row index through followResult so the view can refresh one
 * row. The nested factory supplies the three constructor arguments.
 */
package com.gh.gamecenter.personalhome;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.personalhome.fans.FansActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import lib.common.util.Utils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public final class FollowersOrFansViewModel extends ListViewModel2<FollowersOrFansEntity, FollowersOrFansEntity> {
    /**
     * Decides which endpoint provideDataObservable calls; it is compared against the fans
     * activity's class name.
     */
    private String pageSource;
    private final String userId;
    /**
     * Emits the list position whose follow state just changed, and is set only after a successful
     * request.
     */
    private final MutableLiveData<Integer> followResult;

    public FollowersOrFansViewModel(Application application, String mPageSource, String userId) {
        super(application);
        this.pageSource = mPageSource;
        this.userId = userId;
        followResult = new MutableLiveData<>();
    }

    /**
     * position indexes the current result list. An index outside it still sends the request and
     * still emits followResult; it only skips updating the entity.
     */
    public final void followOrUnfollow(final boolean follow, String targetUserId, final int position) {
        Observable<ResponseBody> observable;
        if (follow) {
            observable = RetrofitManager.getInstance(getApplication()).getApi().followUser(targetUserId);
        } else {
            observable = RetrofitManager.getInstance(getApplication()).getApi().unfollowUser(targetUserId);
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // LiveData.setValue requires.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        Utils.toast(getApplication(), R.string.post_failure_hint);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        if (follow) {
                            Utils.toast(getApplication(), R.string.concern_success);
                        }
                        // The entity is changed inside the list already held by mResultLiveData,
                        // so no new list is emitted; observers learn of the change only through
                        // followResult.
                        List<FollowersOrFansEntity> followers = mResultLiveData.getValue();
                        if (followers != null && followers.size() > position) {
                            followers.get(position).getMe().setFollower(follow);
                        }
                        getFollowResult().setValue(position);
                        EventBus.getDefault().post(new EBUserFollow(getUserId(), follow));
                    }
                });
    }

    public final MutableLiveData<Integer> getFollowResult() {
        return followResult;
    }

    public final String getPageSource() {
        return pageSource;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * The result list is exactly the loaded list, with no filtering or mapping between the two
     * LiveData.
     */
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<FollowersOrFansEntity>>() {
            @Override
            public final void onChanged(List<FollowersOrFansEntity> t) {
                mResultLiveData.setValue(t);
            }
        });
    }

    /**
     * i is the page number supplied by the base class, and both endpoints also receive the app
     * channel. Any pageSource other than the fans activity class name, including null, loads the
     * following list.
     */
    public Observable<List<FollowersOrFansEntity>> provideDataObservable(int i) {
        Observable<List<FollowersOrFansEntity>> observable;

        // Objects.equals keeps a null pageSource from throwing here.
        if (Objects.equals(pageSource, FansActivity.class.getName())) {
            observable = RetrofitManager.getInstance(getApplication()).getApi().getUserFans(
                    userId, HaloApp.getInstance().getChannel(), i);
        } else {
            observable = RetrofitManager.getInstance(getApplication()).getApi().getUserFollowers(
                    userId, HaloApp.getInstance().getChannel(), i);
        }

        return observable;
    }

    /**
     * The view model has no no-arg constructor, so this factory is needed. create ignores
     * modelClass and always builds a FollowersOrFansViewModel, so the unchecked cast fails if a
     * different class is requested.
     */
    public static final class FollowersViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String pageSource;
        private final String userId;

        public FollowersViewModelFactory(Application mApplication, String mPageSource, String mUserId) {
            super();
            this.application = mApplication;
            this.pageSource = mPageSource;
            this.userId = mUserId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new FollowersOrFansViewModel(this.application, this.pageSource, this.userId);
        }
    }
}
