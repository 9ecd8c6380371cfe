/*
 * Sends reservation requests for a game and, on success, drops the game's local reservation record
 * and runs the caller's refresh callback. The two public request methods differ only in the delete
 * flag, which picks the endpoint: addReservation sends cancelReservation, and removeReservation
 * sends deleteReservation. The two confirm methods only show a dialog and run their callback when
 * the positive button is pressed; they send nothing themselves.
 */
package com.gh.common.util;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import android.annotation.SuppressLint;
import android.content.Context;

import com.gh.common.reserve.ReservationHelper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;


import java.util.HashMap;
import java.util.Map;


public final class GameReservationManager {
    private GameReservationManager() {
    }

    /**
     * Passes delete as false, so this sends the cancelReservation request.
     */
    public static final void addReservation(GameEntity game, SimpleCallback refreshCallback) {
        instance.sendReservationRequest(game, false, refreshCallback);
    }

    public static final void removeReservation(GameEntity game, SimpleCallback refreshCallback) {
        instance.sendReservationRequest(game, true, refreshCallback);
    }

    public static final void confirmCancelReservation(Context context, SimpleCallback emptyCallback) {
        // The callback runs only from onConfirm; the negative button is given no listener.
        DialogUtils.showAlertDialog(context, "取消预约", "取消之后你将无法收到游戏上线的通知，确定取消预约吗？", "确定取消", "暂不取消", new DialogUtils.ConfirmCallback() {
            @Override
            public final void onConfirm() {
                emptyCallback.onCallback();
            }
        }, null);
    }

    public static final void confirmDeleteReservation(Context context, SimpleCallback emptyCallback) {
        DialogUtils.showAlertDialog(context, "删除预约", "游戏已上线，你可以删除此预约记录，确定删除吗？", "确定删除", "暂不删除", new DialogUtils.ConfirmCallback() {
            @Override
            public final void onConfirm() {
                emptyCallback.onCallback();
            }
        }, null);
    }

    @SuppressLint({"CheckResult"})
    private final void sendReservationRequest(final GameEntity entity, final boolean delete, SimpleCallback callback) {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        RetrofitManager retrofit = RetrofitManager.getInstance(app);
        // Both endpoints get the same body: a single game_id entry turned into a request body.
        Map<String, String> map = new HashMap<>();
        map.put("game_id", entity.getId());
        Single<ResponseBody> response;
        if (delete) {
            // The request runs on the io.reactivex.schedulers.Schedulers.io() scheduler and its result is delivered on
            // io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
            response = retrofit.getApi().deleteReservation(CommonUtilsKt.createRequestBody(map))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else {
            response = retrofit.getApi().cancelReservation(CommonUtilsKt.createRequestBody(map))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        response.subscribe(new ReservationCallback(entity, delete, callback));
    }

    /**
     * onSuccess does the same for both endpoints: it clears the local record for the game id, then
     * runs the callback.
     */
    private static final class ReservationCallback extends BiResponse<ResponseBody> {

        @Override
        public void onFailure(Exception exception) {
            HaloApp app = HaloApp.getInstance();
            app.asApplication();
            // Failures show the exception message through Utils.e and do not call the refresh
            // callback.
            Utils.showToast(app, exception.getMessage());
            exception.printStackTrace();
        }

        @Override
        public void onSuccess(ResponseBody data) {
            ReservationHelper.removeReservation(this.entity.getId());
            this.callback.onCallback();
        }

        ReservationCallback(GameEntity entity, boolean delete, SimpleCallback callback) {
            super();
            this.entity = entity;
            this.delete = delete;
            this.callback = callback;
        }

        private final GameEntity entity;
        private final boolean delete;
        private final SimpleCallback callback;
    }

    /**
     * The shared instance that the static entry points route through to reach the private request
     * method.
     */
    public static final GameReservationManager instance;

    static {
        instance = new GameReservationManager();
    }
}
