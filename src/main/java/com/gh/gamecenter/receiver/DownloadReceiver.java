/*
 * Opens the download manager screen, tagged with the "(下载跳转)" entrance label, whenever the
 * broadcast arrives, only in the main process; the intent's contents are not read.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.CommonUtilsKt;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        CommonUtilsKt.doOnMainProcessOnly(context, () -> {
            BrowserLauncher.openDownloadManager(context, "(下载跳转)");
        });
    }
}
