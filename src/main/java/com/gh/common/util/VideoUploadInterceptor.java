/*
 * Gates a picked-video upload on the network state. No connection shows a toast and stops, mobile
 * data asks for confirmation first, and Wi-Fi continues at once.
 */
package com.gh.common.util;

import android.content.Context;

import com.fenvifen.utils.Utils;
import com.zhihu.matisse.filter.ApplyFilter;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

/**
 * Checks the network before a video upload starts; the upload continues only through callBack.onApply().
 */
public final class VideoUploadInterceptor extends ApplyFilter {
    @Override
    public void apply(Context context, List<Item> itemList, OnApplyFilterCallBack callBack) {
        // Without a connection the callback is never called, so the selection is not applied.
        if (!NetworkUtils2.isNetworkConnected(context)) {
            Utils.showToast(context, "网络异常，请检查手机网络状态");
            return;
        }

        if (!NetworkUtils2.isWifiConnected(context)) {
            // Only the confirm button resumes the upload; the cancel listener is null, so
            // declining never calls the callback.
            DialogUtils.showAlertDialog(context, "提示", "您当前正在使用移动网络上传视频，确定继续上传吗？",
                    "继续上传", "暂时不了", new UploadConfirmCallback(callBack), (DialogUtils.CancelListener) null);
        } else {
            callBack.onApply();
        }
    }

    /**
     * Holds the picker callback so that confirming the dialog can continue the upload.
     */
    static final class UploadConfirmCallback implements DialogUtils.ConfirmCallback {
        final OnApplyFilterCallBack callback;

        UploadConfirmCallback(OnApplyFilterCallBack callBack) {
            callback = callBack;
        }

        @Override
        public final void onConfirm() {
            callback.onApply();
        }
    }
}
