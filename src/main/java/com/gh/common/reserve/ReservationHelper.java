package com.gh.common.reserve;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gh.common.util.EmptyCallback;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.WebHelper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;
/**
 * Keeps the appointment game ids for the logged-in user. Any successful fetch replaces local
 * edits.
 */
public final class ReservationHelper {
    public static final ReservationHelper INSTANCE;
    private static HashSet<String> gameIds = new HashSet<>();

    public final void addGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // The local set changes first, so containsGameId reflects the change before the refresh
        // returns.
        gameIds.add(gameId);
        fetchGameIds();
    }

    /**
     * The helper argument is unused. The set is replaced as a whole, not merged.
     */
    public static final void setGameIds(ReservationHelper helper, HashSet<String> gameIds) {
        ReservationHelper.gameIds = gameIds;
    }

    public static final void clearGameIds() {
        gameIds.clear();
    }

    @SuppressLint({"CheckResult"})
    public static final void fetchGameIds() {
        // When logged out nothing is fetched, and the set keeps whatever it held.
        if (LoginUtils.isLoggedIn()) {
            HaloApp app = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
            app.asApplication();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(app);
            Intrinsics.checkNotNullExpressionValue(retrofitManager, "RetrofitManager.getInsta\u2026etInstance().application)");
            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            String userId = userManager.getUserId();
            HaloApp app1 = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app1, "HaloApp.getInstance()");
            app1.asApplication();
            api.getAppointmentGameIds(userId, Utils.getServerTimeSeconds(app1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse() {
                public void onSuccess(List<String> data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // A successful response replaces the whole set with the server's ids.
                    setGameIds(INSTANCE, new HashSet<>(data));
                }

                @Override
                public void onSuccess(Object o) {
                    onSuccess((List) o);
                }
            });
        }
    }

    public static final void fetchIfEmpty() {
        // A user with no appointments also leaves the set empty, so every call then requests
        // again.
        if (gameIds.isEmpty()) {
            fetchGameIds();
        }
    }

    public static final void removeGameId(String gamedId) {
        Intrinsics.checkNotNullParameter(gamedId, "gamedId");
        // Removed locally first, so containsGameId returns false right away; the fetch then
        // replaces the set.
        gameIds.remove(gamedId);
        fetchGameIds();
    }

    public static final boolean containsGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // Always false when logged out, even if ids remain from an earlier session.
        return LoginUtils.isLoggedIn() && !gameIds.isEmpty() && gameIds.contains(gameId);
    }

    // The names the game lists and detail pages use for the reservation actions.

    public static boolean isReserved(String gameId) {
        return containsGameId(gameId);
    }

    public static void removeReservation(String gameId) {
        removeGameId(gameId);
    }

    public static void showCancelReservationDialog(Context context, EmptyCallback onConfirm) {
        WebHelper.showCancelReservationDialog(context, "取消预约", "取消之后你将无法收到游戏上线的通知，确定取消预约吗？",
                "确定取消", "暂不取消", onConfirm::onCallback, null);
    }

    public static void showDeleteReservationDialog(Context context, EmptyCallback onConfirm) {
        WebHelper.showCancelReservationDialog(context, "删除预约", "游戏已经上线，删除后将不再显示在我的预约中，确定删除吗？",
                "确定删除", "暂不删除", onConfirm::onCallback, null);
    }

    public static void showDownloadReservationDialog(Context context, EmptyCallback onConfirm) {
        WebHelper.showCancelReservationDialog(context, "预约下载", "游戏上线后将自动为你下载，确定预约吗？",
                "确定预约", "暂不预约", onConfirm::onCallback, null);
    }

    /** Asks the server to reserve the game (download on release); the id is kept on success. */
    public static void reserveDownload(GameEntity game, EmptyCallback onDone) {
        postAppointment(RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .applyAppointment(gameBody(game)), game, true, onDone);
    }

    public static void cancelReservation(GameEntity game, EmptyCallback onDone) {
        postAppointment(RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .cancelAppointment(gameBody(game)), game, false, onDone);
    }

    public static void deleteReservation(GameEntity game, EmptyCallback onDone) {
        postAppointment(RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .deleteAppointment(gameBody(game)), game, false, onDone);
    }

    private static okhttp3.RequestBody gameBody(GameEntity game) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_id", game.getId());
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new org.json.JSONObject(params).toString());
    }

    @SuppressLint("CheckResult")
    private static void postAppointment(Single<ResponseBody> request, GameEntity game, boolean reserved, EmptyCallback onDone) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        if (reserved) {
                            INSTANCE.addGameId(game.getId());
                        } else {
                            removeGameId(game.getId());
                        }
                        if (onDone != null) onDone.onCallback();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Utils.showToast(HaloApp.getInstance().getApplication(), exception.getMessage());
                    }
                });
    }

    private ReservationHelper() {
    }

    static {
        INSTANCE = new ReservationHelper();
    }
}
