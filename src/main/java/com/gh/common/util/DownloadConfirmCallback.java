/*
 * Runs the given SimpleCallback when the download notice dialog is confirmed.
 */
package com.gh.common.util;

final class DownloadConfirmCallback implements DialogUtils.ConfirmCallback {
    DownloadConfirmCallback(SimpleCallback simpleCallback) {
        this.callback = simpleCallback;
    }

    private final SimpleCallback callback;

    @Override
    public final void onConfirm() {
        this.callback.onCallback();
    }
}
