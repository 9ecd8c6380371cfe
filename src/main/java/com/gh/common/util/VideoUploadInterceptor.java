package com.gh.common.util;

import android.content.Context;

import g.s.a.f.a.d;

import java.util.List;

/**
 * Checks the network before a video upload starts; the upload continues only through callBack.a().
 */
public final class VideoUploadInterceptor extends g.s.a.e.a {
    @Override
    public void a(Context context, List<d> itemList, g.s.a.e.a.a_2 callBack) {
        // With no connection the user is told and the callback never runs, so the upload does not
        // proceed.
        if (!NetworkUtils2.isNetworkConnected(context)) {
            g.n.d.e_2.e(context, "网络异常，请检查手机网络状态");
            return;
        }

        // On mobile data the user has to confirm; declining passes no callback, so the upload
        // silently stops.
        if (!NetworkUtils2.isWifiConnected(context)) {
            DialogUtils.showConfirmDialog(context, "提示", "您当前正在使用移动网络上传视频，确定继续上传吗？",
                    "继续上传", "暂时不了", new UploadConfirmCallback(callBack), null);
        } else {
            callBack.a();
        }
    }

    /**
     * Continues the upload when the mobile-data dialog is confirmed.
     */
    static final class UploadConfirmCallback implements DialogUtils.ConfirmCallback {
        final g.s.a.e.a.a_2 callback;

        UploadConfirmCallback(g.s.a.e.a.a_2 callBack) {
            callback = callBack;
        }

        @Override
        public final void onConfirm() {
            callback.a();
        }
    }
}
