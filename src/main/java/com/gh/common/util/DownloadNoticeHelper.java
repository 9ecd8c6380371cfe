/*
 * Decides whether a game download needs a notice first, and shows it when one applies. The
 * candidate notices come from the game, or from its mirror data when shouldUseMirrorInfo is true.
 * The first notice whose rule fits the app version, the APK package, the device model and the
 * Android release is shown. Its confirm button runs the callback. When no notice fits, the
 * callback runs at once.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Build;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadNoticeHelper {

    public static final DownloadNoticeHelper instance = new DownloadNoticeHelper();

    private DownloadNoticeHelper() {
    }

    public static final void showDownloadDialog(Context context, GameEntity gameEntity, ApkEntity apkEntity, SimpleCallback callback) {
        DownloadNoticeHelper helper = instance;
        // Null means no notice applies to this APK and device.
        GameEntity.Dialog dialog = helper.findMatchingDialog(gameEntity, apkEntity);

        if (dialog != null) {
            helper.showConfirmDialog(context, dialog, callback);
        } else {
            // No dialog needed, so the download continues right away.
            callback.onCallback();
        }
    }

    private final GameEntity.Dialog findMatchingDialog(GameEntity gameEntity, ApkEntity apkEntity) {
        ArrayList<GameEntity.Dialog> downloadDialogList;
        // Mirror mode with no mirror data gives a null list, hence no notice.
        if (gameEntity.shouldUseMirrorInfo()) {
            GameEntity mirror = gameEntity.getMirrorData();
            if (mirror != null) {
                downloadDialogList = mirror.getDownloadDialog();
            } else {
                downloadDialogList = null;
            }
        } else {
            downloadDialogList = gameEntity.getDownloadDialog();
        }

        if (downloadDialogList == null || downloadDialogList.isEmpty()) {
            return null;
        } else {
            for (GameEntity.Dialog dialog : downloadDialogList) {
                // The app's own version name, compared with each rule's notice versions.
                String version = PackageUtils.getVersionName();
                ArrayList<String> versionList = dialog.getRule().getNoticeVersions();
                // An empty version list applies to every app version. A dialog whose non-empty
                // list lacks the current version ends the search with null.
                if (versionList.isEmpty() || versionList.contains(version)) {
                    // The eight branches cover each mix of the three criteria: each one must be
                    // empty, or must match the APK package, Build.MODEL or Build.VERSION.RELEASE.
                    // Example: a package of "x", no models and versions ["10"] match only an APK
                    // with package "x" on release "10".
                    if ((dialog.getRule().getPackageName()).length() == 0 && dialog.getRule().getModels().isEmpty() && dialog.getRule().getSystemVersions().isEmpty()) {
                        return dialog;
                    } else if (Intrinsics.areEqual(dialog.getRule().getPackageName(), apkEntity.getPackageName()) && dialog.getRule().getModels().isEmpty() && dialog.getRule().getSystemVersions().isEmpty()) {
                        return dialog;
                    } else if (dialog.getRule().getModels().contains(Build.MODEL) && (dialog.getRule().getPackageName()).length() == 0 && dialog.getRule().getSystemVersions().isEmpty()) {
                        return dialog;
                    } else if (dialog.getRule().getSystemVersions().contains(Build.VERSION.RELEASE) && (dialog.getRule().getPackageName()).length() == 0 && dialog.getRule().getModels().isEmpty()) {
                        return dialog;
                    } else if (Intrinsics.areEqual(dialog.getRule().getPackageName(), apkEntity.getPackageName()) && (dialog.getRule().getModels().contains(Build.MODEL)) && dialog.getRule().getSystemVersions().isEmpty()) {
                        return dialog;
                    } else if (Intrinsics.areEqual(dialog.getRule().getPackageName(), apkEntity.getPackageName()) && (dialog.getRule().getSystemVersions().contains(Build.VERSION.RELEASE)) && dialog.getRule().getModels().isEmpty()) {
                        return dialog;
                    } else if (dialog.getRule().getSystemVersions().contains(Build.VERSION.RELEASE) && dialog.getRule().getModels().contains(Build.MODEL) && (dialog.getRule().getPackageName()).length() == 0) {
                        return dialog;
                    } else if (Intrinsics.areEqual(dialog.getRule().getPackageName(), apkEntity.getPackageName()) && dialog.getRule().getModels().contains(Build.MODEL) && dialog.getRule().getSystemVersions().contains(Build.VERSION.RELEASE)) {
                        return dialog;
                    }
                } else {
                    return null;
                }
            }
        }
        // Reached when no dialog in the list fits.
        return null;
    }

    private final void showConfirmDialog(Context context, GameEntity.Dialog dialog, SimpleCallback callback) {
        // Confirm runs the callback through DownloadConfirmCallback; cancel has no listener.
        DialogUtils.showAlertDialog(context, dialog.getTitle(), dialog.getContent(), "继续下载", "取消",
                new DownloadConfirmCallback(callback), null);
    }

    /** The name some screens use for showDownloadDialog. */
    public static void showNoticeIfNeeded(Context context, GameEntity gameEntity, ApkEntity apkEntity, SimpleCallback callback) {
        showDownloadDialog(context, gameEntity, apkEntity, callback);
    }
}
