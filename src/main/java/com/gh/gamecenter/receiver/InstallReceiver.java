/*
 * Handles an install broadcast that carries an APK "path" and optionally a JSON "data" download
 * record. The record is parsed and marked as a triggered installation first, whatever happens
 * next. If the APK passes the signature check, it is installed from the record, or from the path
 * alone when parsing failed. Otherwise the user is sent to the download manager: to the screen
 * already on top through an event, to a new instance, or, with no activities alive, through the
 * splash screen with a "to" bundle.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.common.util.ActivityStackHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DownloadNotifier;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.eventbus.EBMiPush;
import com.fenvifen.download.DownloadEntity;

import org.greenrobot.eventbus.EventBus;

public class InstallReceiver extends BroadcastReceiver {

    private void handleInstall(Intent intent, Context context) {
        String path = intent.getStringExtra("path");
        DownloadEntity entity;
        // Missing or malformed data leaves entity null, which skips the marking below and selects
        // path-based installation.
        try {
            String data = intent.getStringExtra("data");
            entity = GsonUtils.fromJson(data, DownloadEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        // Runs before the signature check, so the flag and the notification refresh happen even
        // when no installation is started here.
        markTriggeredInstallation(entity);

        if (PackageUtils.verifySignature(context, path)) {
            if (entity != null) {
                FileNameUtils.installDownloadEntity(context, entity);
            } else {
                FileNameUtils.installApkFromPath(context, false, path);
            }
        } else {
            if (ActivityStackHelper.hasActivities(context)) {
                // When the download manager is already the top screen, it is brought forward with
                // REORDER_TO_FRONT rather than stacked again.
                if (ActivityStackHelper.isActivityOnTop(context, DownloadManagerActivity.class.getName())) {
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setComponent(new ComponentName(context, DownloadManagerActivity.class));
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(mainIntent);
                    // Posted after startActivity so a subscriber on the existing download manager
                    // receives the "plugin_install" path; this branch sends no index or entrance
                    // extras.
                    EventBus.getDefault().post(new EBMiPush("plugin_install", path));
                } else {
                    Intent i = new Intent(context, DownloadManagerActivity.class);
                    i.putExtra("index", 0);
                    i.putExtra("path", path);
                    i.putExtra("entrance", "(安装跳转)");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else {
                // With no live activities, the bundle names DownloadManagerActivity under "to",
                // the key ActivitySkipReceiver also reads, and the splash screen is started with
                // it.
                final Bundle bundle = new Bundle();
                bundle.putString("to", "DownloadManagerActivity");
                bundle.putInt("index", 0);
                bundle.putString("path", path);
                bundle.putString("entrance", "(安装跳转)");
                context.startActivity(SplashScreenActivity.createLaunchIntent(context, bundle));
            }
        }
    }

    /**
     * Sets the "triggered_installation" meta flag to "YES" and refreshes the entity's
     * notification; any exception is printed and swallowed, so it never stops the install path.
     */
    private void markTriggeredInstallation(DownloadEntity entity) {
        try {
            if (entity != null) {
                entity.getMeta().put("triggered_installation", "YES");
                DownloadNotifier.showDownloadNotification(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        CommonUtilsKt.doOnMainProcessOnly(context, () -> {
            handleInstall(intent, context);
        });
    }
}
