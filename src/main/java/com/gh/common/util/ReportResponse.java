/*
 * Success handler for the complaint post: it shows the "举报成功" toast using the application
 * instance. Only onSuccess is overridden here.
 */
package com.gh.common.util;

import com.gh.gamecenter.retrofit.BiResponse;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import okhttp3.ResponseBody;

public final class ReportResponse extends BiResponse<ResponseBody> {
    ReportResponse() {
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull ResponseBody data) {
        Utils.showToast(HaloApp.getInstance(), "举报成功");
    }
}
