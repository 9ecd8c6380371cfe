/*
 * Holds the network-backed state for one forum's moderator screen. Each loader sends a Retrofit
 * request for bbsId on an IO thread, handles the result on the main thread and posts it into a
 * LiveData stream. The moderator list and apply status loaders post null on failure, so observers
 * can tell a failure from data. The moderator list is requested from the constructor; group info
 * and apply status are requested whenever a caller asks. followUser sends a follow or unfollow
 * request and, on success, runs the caller's callback, shows a toast and posts an EBUserFollow
 * event on the default EventBus.
 */
package com.gh.gamecenter.forum.moderator;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.ApplyModeratorStatusEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gh.common.util.ToastUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import io.reactivex.Observable;

public final class ModeratorViewModel extends AndroidViewModel {
    /**
     * Each stream is written by its matching loader in this class. The moderator flag and both QQ
     * group streams are all written by loadModeratorGroupInfo.
     */
    private final MutableLiveData<ApplyModeratorStatusEntity> applyStatusLiveData;
    private final String bbsId;
    private final MutableLiveData<Boolean> isModeratorLiveData;
    private final MutableLiveData<ArrayList<PersonalEntity>> moderatorsLiveData;
    private final MutableLiveData<String> qqGroupKeyLiveData;
    private final MutableLiveData<String> qqGroupLiveData;

    /**
     * Builds the view model from the application singleton and the forum id, which the no-argument
     * default factory cannot supply. The requested class is not checked: the result is always a
     * ModeratorViewModel cast to T.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String bbsId;

        public ViewModelFactory(String bbsId) {
            super();
            this.bbsId = bbsId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            app.asApplication();
            String bbsId = this.bbsId;
            return (T) new ModeratorViewModel(app, bbsId);
        }
    }

    public ModeratorViewModel(Application application, String bbsId) {
        super(application);
        this.bbsId = bbsId;
        this.moderatorsLiveData = new MutableLiveData<>();
        this.qqGroupLiveData = new MutableLiveData<>();
        this.qqGroupKeyLiveData = new MutableLiveData<>();
        this.isModeratorLiveData = new MutableLiveData<>();
        this.applyStatusLiveData = new MutableLiveData<>();
        // Started here, so the list loads once per view model instance. Any later reload needs an
        // explicit call.
        this.loadModerators();
    }

    /**
     * The follow flag picks the endpoint. On success the steps run in order: onSuccess, then the
     * toast, then the event, so the caller's own update happens before other listeners hear about
     * it. On an HTTP failure only a loading-failed toast is shown and onSuccess is not run.
     */
    public final void followUser(final String userId, final boolean isFollow, final Function0<Unit> onSuccess) {
        Observable<ResponseBody> request;
        if (isFollow) {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
            request = retrofitManager.getApi().followUser(userId);
        } else {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
            request = retrofitManager.getApi().unfollowUser(userId);
        }

        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                ToastUtils.showToast(ModeratorViewModel.this.getApplication(), R.string.loading_failed_hint);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                onSuccess.invoke();
                if (isFollow) {
                    ToastUtils.showToast(ModeratorViewModel.this.getApplication(), R.string.concern_success);
                } else {
                    ToastUtils.showToast(ModeratorViewModel.this.getApplication(), R.string.concern_cancel);
                }

                // ModeratorListFragment listens for this event to update the matching row's
                // follower flag.
                EventBus.getDefault().post(new EBUserFollow(userId, isFollow));
            }
        });
    }

    public final MutableLiveData<ArrayList<PersonalEntity>> getModeratorsLiveData() {
        return this.moderatorsLiveData;
    }

    public final void loadModerators() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().getModerators(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ArrayList<PersonalEntity>>() {
            @Override
            public void onResponse(ArrayList<PersonalEntity> response) {
                super.onResponse(response);
                // postValue hands the value to the main thread on a later pass. If several values
                // are posted before that pass, observers see only the last one.
                ModeratorViewModel.this.getModeratorsLiveData().postValue(response);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                // Null marks failure. The fragment shows its no-connection panel for it.
                ModeratorViewModel.this.getModeratorsLiveData().postValue(null);
            }
        });
    }

    public final void loadApplyStatus() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().getApplyModeratorStatus(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ApplyModeratorStatusEntity>() {
            @Override
            public void onResponse(ApplyModeratorStatusEntity response) {
                super.onResponse(response);
                ModeratorViewModel.this.getApplyStatusLiveData().postValue(response);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                // Null marks failure. The fragment's observer ignores it and keeps the previous
                // status.
                ModeratorViewModel.this.getApplyStatusLiveData().postValue(null);
            }
        });
    }

    /**
     * The subscription returned by subscribe is not kept, which the CheckResult suppression
     * silences.
     */
    @SuppressLint({"CheckResult"})
    public final void loadModeratorGroupInfo() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        retrofitManager.getApi().getModeratorsInfo(this.bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                MutableLiveData<Boolean> isModerator = ModeratorViewModel.this.isModeratorLiveData();
                JsonElement element = data.get("is_moderators");
                isModerator.postValue(element.getAsBoolean());
                MutableLiveData<String> qqGroup = ModeratorViewModel.this.getQqGroupLiveData();
                element = data.get("moderators_qq_group");
                qqGroup.postValue(element.getAsString());
                MutableLiveData<String> qqGroupKey = ModeratorViewModel.this.getQqGroupKeyLiveData();
                element = data.get("moderators_qq_group_key");
                qqGroupKey.postValue(element.getAsString());
            }

            @Override
            public void onFailure(Exception exception) {
                // Nothing is posted on failure, so all three streams keep their previous values.
                super.onFailure(exception);
            }
        });
    }

    public final MutableLiveData<String> getQqGroupKeyLiveData() {
        return this.qqGroupKeyLiveData;
    }

    public final MutableLiveData<String> getQqGroupLiveData() {
        return this.qqGroupLiveData;
    }

    public final MutableLiveData<ApplyModeratorStatusEntity> getApplyStatusLiveData() {
        return this.applyStatusLiveData;
    }

    public final MutableLiveData<Boolean> isModeratorLiveData() {
        return this.isModeratorLiveData;
    }
}
