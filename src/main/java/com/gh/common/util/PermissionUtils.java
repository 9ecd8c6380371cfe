/*
 * Runtime permission helpers for phone state and storage, plus shortcuts into system settings.
 * Storage runs as a chain: ensureStoragePermission checks both storage permissions, and when
 * either is missing it shows a rationale dialog that is given StoragePermissionRetry, which calls
 * requestStoragePermission, whose result goes to PermissionResultConsumer. The permission checks
 * act only when the context is a FragmentActivity; any other context does nothing and the callback
 * is never called. Errors while requesting are caught and dropped.
 */
package com.gh.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class PermissionUtils {
    /**
     * Single instance that the static entry points and the storage helper classes use to reach the
     * instance methods.
     */
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils(){}

    @SuppressLint("CheckResult")
    public static final void requestPhoneStatePermission(final Context context, final SimpleCallback callback) {
        if (context instanceof FragmentActivity) {
            boolean granted = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            // Already granted: the callback runs at once, with no prompt.
            if (granted) {
                callback.onCallback();
            } else {
                RxPermissions requester = new RxPermissions((FragmentActivity) context);
                try {
                    requester.requestEachCombined(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
                        @Override
                        public final void accept(Permission result) {
                            if (result.granted) {
                                callback.onCallback();
                                // Only a grant obtained through this prompt sends activated info;
                                // the already-granted path above does not.
                                ActivatedInfoManager.sendActivatedInfo();
                            } else {
                                boolean shouldShowRequestPermissionRationale = result.shouldShowRequestPermissionRationale;
                                // Each denial without a rationale opens the app's settings page at
                                // once, unlike the storage flow, which waits for a second such
                                // denial.
                                if (!shouldShowRequestPermissionRationale) {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public static final void ensureStoragePermission(Context context, SimpleCallback emptyCallback) {
        if (context instanceof FragmentActivity) {
            // Both write and read storage must be granted; if either is missing, the dialog is
            // shown.
            boolean granted = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                emptyCallback.onCallback();
                PreferenceUtils.putBoolean2("user_has_permanently_denied_storage_permission", false);
            } else {
                INSTANCE.showStoragePermissionRationale((FragmentActivity) context, emptyCallback);
            }
        }
    }

    private final void showStoragePermissionRationale(FragmentActivity activity, SimpleCallback callback) {
        // StoragePermissionRetry starts the system request when the dialog invokes it, and
        // PermissionDialogBinder styles the bound views.
        DialogHelper.showDialogWithDefaults(DialogHelper.instance, activity, "权限申请", "云帆盒子将向您申请开启设备的存储权限，以保证能正常使用相关功能。拒绝授权将无法正常使用部分功能。", "去授权", "放弃",
                new StoragePermissionRetry(activity, callback), null, new DialogHelper.DialogConfig("查看权限应用场景", false, false, false, 14, null),
                new PermissionDialogBinder(activity), false, null, null, 3584, null);
    }

    private final void openAppDetailsSettings(Activity activity) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start as its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI for this app makes settings open its details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), (String)null);
        localIntent.setData(uri);
        activity.startActivity(localIntent);
    }

    private final void openGeneralSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestStoragePermission(FragmentActivity activity, SimpleCallback callback) {
        try {
            RxPermissions requester = new RxPermissions(activity);
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String permission2 = Manifest.permission.READ_EXTERNAL_STORAGE;
            requester.requestEachCombined(permission, permission2).subscribe(new PermissionResultConsumer(activity, callback));
        } catch (Throwable ignored) {
        }
    }

    @TargetApi(26)
    public final void openUnknownSourcesSettings(Activity activity) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Below API 26 there is no per-app unknown-sources screen, so the general settings page
        // opens instead.
        if (apiVersion < 26) {
            openGeneralSettings(activity);
        } else {
            Uri uri = Uri.fromParts("package", activity.getPackageName(), (String)null);
            // Request code 100 is what the calling activity's onActivityResult receives when the
            // user comes back.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri), 100);
        }
    }

    public final void openAppSettings(Activity activity) {
        int apiVersion = Build.VERSION.SDK_INT;
        // API 22 and below go straight to general settings; newer versions try the app details
        // page and fall back to general settings if starting it throws.
        if (apiVersion <= 22) {
            openGeneralSettings(activity);
        } else {
            try {
                openAppDetailsSettings(activity);
            } catch (Exception e) {
                e.printStackTrace();
                openGeneralSettings(activity);
            }
        }
    }

    // Names other screens use for ensureStoragePermission.

    public static void checkStoragePermissions(Context context, SimpleCallback callback) {
        ensureStoragePermission(context, callback);
    }

    public static void checkPermission(Context context, SimpleCallback callback) {
        ensureStoragePermission(context, callback);
    }
}
