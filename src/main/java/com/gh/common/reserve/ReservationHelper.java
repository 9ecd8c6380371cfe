/*
 * Gives UI code the reservation actions. Reserve, cancel and delete each post a JSON body holding
 * the game id to the game-center API. On success they add or remove that id in
 * ReservationRepository and then run the caller's callback. The lookup, clear and refresh methods
 * delegate directly to ReservationRepository. The dialog helpers only show confirmation text and
 * leave the request to the confirm callback.
 */
package com.gh.common.reserve;

import android.annotation.SuppressLint;
import android.content.Context;

import com.gh.common.util.EmptyCallback;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.WebHelper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.common.repository.ReservationRepository;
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
 * The reservation actions and dialogs; the logged-in user's reserved game ids are kept in
 * ReservationRepository (one cache for every screen).
 */
public final class ReservationHelper {
    public static final ReservationHelper INSTANCE;
    private static HashSet<String> gameIds = new HashSet<>();

    /**
     * An instance method, unlike the static helpers, so it is reached through INSTANCE.
     */
    public final void addGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        // The reservations are kept once, in ReservationRepository, which the download buttons read.
        ReservationRepository.INSTANCE.addReservation(gameId);
    }

    public static final void setGameIds(ReservationHelper helper, HashSet<String> gameIds) {
        ReservationHelper.gameIds = gameIds;
    }

    /**
     * Empties the shared reserved-id cache, for example when the user changes.
     */
    public static final void clearGameIds() {
        ReservationRepository.clearReservations();
    }

    /** Asks the server for the user's reservations (kept in ReservationRepository). */
    public static final void fetchGameIds() {
        ReservationRepository.refreshReservations();
    }

    /**
     * Leaves the refresh decision to ReservationRepository.refreshReservationsIfNeeded.
     */
    public static final void fetchIfEmpty() {
        ReservationRepository.refreshReservationsIfNeeded();
    }

    public static final void removeGameId(String gamedId) {
        Intrinsics.checkNotNullParameter(gamedId, "gamedId");
        ReservationRepository.removeReservation(gamedId);
    }

    /**
     * Answers from the cache only, so the result is only as current as the last refresh or local
     * update.
     */
    public static final boolean containsGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        return ReservationRepository.isReserved(gameId);
    }

    // The names the game lists and detail pages use for the reservation actions.

    public static boolean isReserved(String gameId) {
        return containsGameId(gameId);
    }

    public static void removeReservation(String gameId) {
        removeGameId(gameId);
    }

    /**
     * Only the positive button runs onConfirm; the same WebHelper dialog serves all three helpers,
     * which differ only in their texts.
     */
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

    /**
     * On success the id leaves the cache, the same as after a delete.
     */
    public static void cancelReservation(GameEntity game, EmptyCallback onDone) {
        postAppointment(RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .cancelAppointment(gameBody(game)), game, false, onDone);
    }

    public static void deleteReservation(GameEntity game, EmptyCallback onDone) {
        postAppointment(RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .deleteAppointment(gameBody(game)), game, false, onDone);
    }

    /**
     * The body is a JSON object with one key, for example {"game_id": "abc"} for a game whose id
     * is abc.
     */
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
                        // The reserved flag picks the cache update: true adds the id, false
                        // removes it.
                        if (reserved) {
                            INSTANCE.addGameId(game.getId());
                        } else {
                            removeGameId(game.getId());
                        }
                        // onDone is optional, and runs only after the cache has been updated.
                        if (onDone != null) onDone.onCallback();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // On failure the cache is left unchanged and onDone is not called; the
                        // user sees only the exception message.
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
