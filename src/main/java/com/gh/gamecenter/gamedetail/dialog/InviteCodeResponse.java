/*
 * Handles the server's reply to an invite-code submission. On success it hands the code, source
 * and callback to ActionTracker.trackWithCallback. On failure it always defers to the superclass
 * first. It then shows a toast only for HTTP errors, choosing the message from the JSON error
 * body.
 */
package com.gh.gamecenter.gamedetail.dialog;

import com.gh.common.util.ActionTracker;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.retrofit.BiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public final class InviteCodeResponse extends BiResponse<ResponseBody> {
    final String code;
    final String from;
    final Function0<Unit> callback;

    @Override
    public void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        super.onFailure(exception);
        // Failures that are not HttpException get no toast here.
        if (exception instanceof HttpException) {
            try {
                ResponseBody errorBody = ((HttpException) exception).response().errorBody();
                Intrinsics.checkNotNull(errorBody);
                String errorJson = errorBody.string();
                JSONObject errorObject = new JSONObject(errorJson);
                // Only error code 403091 gets the second message. Any other code, or a missing one
                // (optInt returns 0), gets the first.
                if (errorObject.optInt("code") != 403091) {
                    ToastUtils.showShortToast("填写邀请码错误");
                } else {
                    ToastUtils.showShortToast("你已经是老用户了");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("填写邀请码错误");
            }
        }

    }

    @Override
    public void onSuccess(ResponseBody data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The dialog's dismiss-and-callback action is passed here, so whether it runs depends on
        // ActionTracker.
        ActionTracker.trackWithCallback(this.code, this.from, this.callback);
    }

    InviteCodeResponse(String code, String from, Function0<Unit> callback) {
        this.code = code;
        this.from = from;
        this.callback = callback;
    }
}
