/*
 * Builds two API clients in its constructor and starts both loads at once, publishing results
 * through two LiveData that the UI observes. The subject request goes to the sensitive client's
 * navbar endpoint with the app channel and a fixed string argument. On success it both caches and
 * publishes; on failure it publishes either null or whatever SubjectCache holds. The
 * reserved-games request goes to the regular client with the current user id. Both pipelines run
 * the request on the io scheduler and deliver on the main thread, which lets each callback call
 * setValue directly.
 */
package com.gh.gamecenter.fragment;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.LoginUtils;
import com.gh.common.util.SubjectCache;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import retrofit2.HttpException;

/**
 * Fetches the single navbar subject through the sensitive API. Each successful result is cached so
 * later failures can still show something. It also fetches the logged-in user's reserved games
 * for the start's reservation popup (an empty list when logged out or on failure).
 */
public final class SingleSubjectViewModel extends AndroidViewModel {
    private final MutableLiveData<SubjectRecommendEntity>
            subjectData;
    private final MutableLiveData<List<SimpleGameEntity>>
            gameListData;
    private final GameCenterApi api;
    private final GameCenterApi sensitiveApi;

    /**
     * The Disposable returned by subscribe is not kept; the annotation silences the lint check for
     * that.
     */
    @SuppressLint({"CheckResult"})
    private final void loadSubject() {
        GameCenterApi gameCenterApi = this.sensitiveApi;
        HaloApp app = HaloApp.getInstance();
        String channel = app.getChannel();
        gameCenterApi.getHomeNavbar(channel, "5.1.6").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<SubjectRecommendEntity>() {
            @Override
            public void onSuccess(SubjectRecommendEntity data) {
                SubjectCache.save(data);
                getSubjectData().setValue(data);
            }

            @Override
            public void onFailure(Exception exception) {
                // 404 means there is no subject; anything else falls back to the cached one
                if ((exception instanceof HttpException) && ((HttpException) exception).code() == 404) {
                    getSubjectData().setValue(null);
                    // Overwrites the cached subject with an empty entity, so a later non-404
                    // failure reads that instead of an earlier subject.
                    SubjectCache.save(new SubjectRecommendEntity());
                } else {
                    getSubjectData().setValue(SubjectCache.load());
                }
            }
        });
    }

    @SuppressLint({"CheckResult"})
    private final void loadReserveGames() {
        // When logged out, no request is made and the empty list is set synchronously, still
        // inside the constructor.
        if (!LoginUtils.isLoggedIn()) {
            gameListData.setValue(new ArrayList<>());
            return;
        }
        api.getReserveDialog(UserManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameListData::setValue, error -> gameListData.setValue(new ArrayList<>()));
    }

    public final MutableLiveData<SubjectRecommendEntity> getSubjectData() {
        return this.subjectData;
    }

    public final MutableLiveData<List<SimpleGameEntity>> getGameListData() {
        return this.gameListData;
    }

    /**
     * True only when the channel parses as an integer from 1001 to 1050 inclusive: "1020" gives
     * true, "1051" gives false, and a non-numeric channel makes toIntOrNull return null, giving
     * false.
     */
    public final boolean isChannelInRange() {
        HaloApp app = HaloApp.getInstance();
        String channel = app.getChannel();
        boolean inRange = false;
        Integer channelCode = StringsKt.toIntOrNull(channel);
        if (channelCode != null) {
            int intValue = channelCode.intValue();
            if (1001 <= intValue) {
                if (intValue <= 1050) {
                    inRange = true;
                }
            }
        }
        return inRange;
    }

    /**
     * Both LiveData fields must be assigned before the loads start, because the logged-out path in
     * loadReserveGames calls setValue right away.
     */
    public SingleSubjectViewModel(Application application) {
        super(application);
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.api = instance.getApi();
        RetrofitManager sensitiveInstance = RetrofitManager.getInstance(application);
        this.sensitiveApi = sensitiveInstance.getSensitiveApi();
        new MutableLiveData<>();
        this.subjectData = new MutableLiveData<>();
        new MutableLiveData<>();
        this.gameListData = new MutableLiveData<>();
        loadSubject();
        loadReserveGames();
    }
}
