/*
 * Holds the state of one user's personal home page: profile, badges, energy, sign-in status and
 * follow actions. Each load method sends a request for userId on the io scheduler and posts the
 * result to its own LiveData on the main thread, so the screen observes fields instead of
 * receiving return values. follow and unfollow share updateFollowState, which also patches the
 * cached profile and broadcasts the change over EventBus. If no profile has loaded yet, the
 * profile patch is skipped. setUserId retargets all later calls.
 */
package com.gh.gamecenter.personalhome;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.ActionTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.SignStatusEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public final class PersonalViewModel extends AndroidViewModel {
    private MutableLiveData<List<BadgeEntity>> badgesLiveData;
    private MutableLiveData<Integer> badgeCountLiveData;
    private MutableLiveData<Integer> countLiveData;
    private MutableLiveData<Long> energyLiveData;
    /**
     * Set to true only when loadPersonalInfo fails; nothing here resets it to false.
     */
    private MutableLiveData<Boolean> networkErrorLiveData;
    private MutableLiveData<PersonalEntity> personalEntityLiveData;
    private MutableLiveData<SignStatusEntity> signInLiveData;
    private MutableLiveData<BadgeEntity> firstBadgeLiveData;
    private MutableLiveData<Integer> intLiveData;
    private MutableLiveData<SignStatusEntity> signStatusLiveData;

    /**
     * The target of every request. It is not final, so setUserId changes which user later loads
     * and actions address.
     */
    private String userId;

    public PersonalViewModel(Application application, String userId) {
        super(application);
        this.userId = userId;
        personalEntityLiveData = new MutableLiveData<PersonalEntity>();
        networkErrorLiveData = new MutableLiveData<Boolean>();
        badgesLiveData = new MutableLiveData<List<BadgeEntity>>();
        firstBadgeLiveData = new MutableLiveData<BadgeEntity>();
        badgeCountLiveData = new MutableLiveData<Integer>();
        countLiveData = new MutableLiveData<Integer>();
        energyLiveData = new MutableLiveData<Long>();
        intLiveData = new MutableLiveData<Integer>();
        signInLiveData = new MutableLiveData<SignStatusEntity>();
        signStatusLiveData = new MutableLiveData<SignStatusEntity>();

    }

    /**
     * The id sent is userId, the owner of the page shown, so this follows or unfollows that user.
     */
    private void updateFollowState(final boolean follow) {
        Observable<ResponseBody> observable;
        if (follow) {
            observable = RetrofitManager.getInstance(getApplication()).getApi().followUser(this.userId);
        } else {
            observable = RetrofitManager.getInstance(getApplication()).getApi().unfollowUser(this.userId);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            public void onFailure(HttpException e) {
                super.onFailure(e);
                Utils.toast(getApplication(), R.string.loading_failed_hint);
            }

            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                if (follow) {
                    Utils.toast(getApplication(), R.string.concern_success);
                }
                PersonalEntity personalEntity = getPersonalEntityLiveData().getValue();
                if (personalEntity != null) {
                    personalEntity.getMe().setFollower(follow);
                    // The local fan count moves by one so the page updates without a reload. For
                    // example, 10 fans become 11 on follow and 9 on unfollow.
                    personalEntity.getCount().setFans(follow ? personalEntity.getCount().getFans() + 1 : personalEntity.getCount().getFans() - 1);
                    // Setting the same object again still notifies observers, because setValue
                    // emits even when the reference is unchanged.
                    getPersonalEntityLiveData().setValue(personalEntity);
                }
                EventBus.getDefault().post(new EBUserFollow(getUserId(), follow));
            }
        });
    }

    public final void loadBadges() {
        RetrofitManager.getInstance(getApplication()).getApi().getAvailableBadges(this.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<BadgeEntity>>() {

                    public void onResponse(List<BadgeEntity> list) {
                        super.onResponse(list);
                        // A null list and an empty list are handled the same way.
                        boolean isEmpty = list == null || list.isEmpty();
                        MutableLiveData<BadgeEntity> firstBadgeLiveData = getFirstBadgeLiveData();
                        List it = null;
                        if (!isEmpty) {
                            it = list;
                        }
                        // Publishes the first badge, or null when there are none. For example,
                        // three badges give the first badge and a count of 3; a null list gives
                        // null and 0.
                        firstBadgeLiveData.setValue(it != null ? (BadgeEntity) it.get(0) : null);
                        getBadgeCountLiveData().setValue(list != null ? list.size() : 0);
                    }
                });

    }

    public final void follow() {
        updateFollowState(true);
    }

    public final MutableLiveData<BadgeEntity> getFirstBadgeLiveData() {
        return firstBadgeLiveData;
    }

    public final MutableLiveData<Integer> getBadgeCountLiveData() {
        return badgeCountLiveData;
    }

    public final MutableLiveData<Boolean> getNetworkError() {
        return networkErrorLiveData;
    }

    public final void loadBadgeList() {
        RetrofitManager.getInstance(getApplication()).getApi().getUserBadges(this.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<BadgeEntity>>() {

                    public void onResponse(List<BadgeEntity> list) {
                        super.onResponse(list);
                        // The list is forwarded as received, including null.
                        getBadgesLiveData().setValue(list);
                    }

                });
    }

    public final MutableLiveData<List<BadgeEntity>> getBadgesLiveData() {
        return badgesLiveData;
    }

    public final MutableLiveData<Long> getEnergyLiveData() {
        return energyLiveData;
    }

    public final MutableLiveData<Integer> getIntLiveData() {
        return intLiveData;
    }

    public final MutableLiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public final MutableLiveData<SignStatusEntity> getSignInLiveData() {
        return signInLiveData;
    }

    @SuppressLint({"CheckResult"})
    public final void loadSignStatus() {
        RetrofitManager.getInstance(getApplication()).getApi().getSignStatus(this.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<SignStatusEntity>() {

                    public void onSuccess(SignStatusEntity signStatusEntity) {
                        getSignStatusLiveData().setValue(signStatusEntity);
                    }

                });
    }

    public final MutableLiveData<SignStatusEntity> getSignStatusLiveData() {
        return signStatusLiveData;
    }

    @SuppressLint({"CheckResult"})
    public final void loadEnergy() {
        RetrofitManager.getInstance(getApplication()).getApi().getUserEnergies(this.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<JsonObject>() {

                    public void onSuccess(JsonObject jsonObject) {
                        MutableLiveData<Long> energyLiveData = getEnergyLiveData();
                        // Reads the energy member of the response object as a long.
                        JsonElement jsonElement = jsonObject.get("energy");
                        energyLiveData.setValue(jsonElement.getAsLong());
                    }

                });
    }

    public final String getUserId() {
        return this.userId;
    }

    public final MutableLiveData<PersonalEntity> getPersonalEntityLiveData() {
        return personalEntityLiveData;
    }

    public final void loadPersonalInfo() {
        // Besides the user id, the request carries the app channel and a time value from
        // Utils.getTime.
        RetrofitManager.getInstance(getApplication()).getApi().getUserProfile(userId, HaloApp.getInstance().getChannel(), Utils.getTime(getApplication())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<PersonalEntity>() {

                    public void onResponse(PersonalEntity personalEntity) {
                        getPersonalEntityLiveData().setValue(personalEntity);
                    }

                    // Only HTTP failures raise the network-error flag, and the profile LiveData
                    // keeps whatever it already held.
                    public void onFailure(HttpException httpException) {
                        getNetworkError().setValue(true);
                    }

                });
    }

    @SuppressLint({"CheckResult"})
    public final void reportUser(String reason, String desc) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reason", reason);
        // desc is sent only when reason equals the literal checked here; for any other reason it
        // is dropped.
        if (Objects.equals(reason, "其它")) {
            map.put("description", desc);
        }

        // Result toasts come from ReportCallback, not from this class.
        RetrofitManager.getInstance(getApplication()).getApi().reportUser(this.userId, CommonUtilsKt.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportCallback());

    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @SuppressLint({"CheckResult"})
    public final void signIn() {
        RetrofitManager.getInstance(getApplication()).getApi().signIn(this.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<SignStatusEntity>() {

                    public void onSuccess(SignStatusEntity signStatusEntity) {
                        // Both sign-in actions are recorded on every successful sign-in, before
                        // the result is published.
                        ActionTracker.trackAction("sign_in_cumulatively");
                        ActionTracker.trackAction("sign_in_continuously");
                        getSignInLiveData().setValue(signStatusEntity);
                    }

                });
    }

    public final void unfollow() {
        updateFollowState(false);
    }

    @SuppressLint({"CheckResult"})
    public final void clearData() {
    }


    /**
     * Needed because PersonalViewModel has no no-arg constructor. create ignores modelClass and
     * always returns a PersonalViewModel.
     */
    public static final class PersonalViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String userId;

        public PersonalViewModelFactory(Application mApplication, String mUserId) {
            super();
            this.application = mApplication;
            this.userId = mUserId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new PersonalViewModel(this.application, this.userId);
        }
    }
}
