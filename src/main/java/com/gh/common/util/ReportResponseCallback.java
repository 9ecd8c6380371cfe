/*
 * Handles the result of a comment report sent by CommentReporter.reportComment. Success shows the
 * toast "感谢您的投诉" (thanks for your complaint), and an HTTP failure shows the server's error body
 * text.
 */
package com.gh.common.util;

import com.gh.gamecenter.retrofit.Response;
import com.fenrovio.assistant.HaloApp;

import java.io.IOException;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

public final class ReportResponseCallback extends Response<ResponseBody> {

    ReportResponseCallback() {
    }

    @Override
    public void onResponse(@Nullable ResponseBody response) {
        HaloApp haloApp = HaloApp.getInstance();
        haloApp.asApplication();
        Utils.show(haloApp, "感谢您的投诉");
    }

    @Override
    public void onFailure(HttpException e) {
        HaloApp context = HaloApp.getInstance();
        context.asApplication();
        String message;
        try {
            // Null when the exception, response or error body is missing. An IOException during
            // reading escapes as a RuntimeException.
            message = e != null && e.response() != null && e.response().errorBody() != null ? e.response().errorBody().string() : null;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        ToastUtils2.show(context, message, false, 4, null);
    }
}
