/*
 * Handles the combined storage permission result from requestStoragePermission, using a stored
 * preference flag to tell a first hard denial from a repeated one.
 */
package com.gh.common.util;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

final class PermissionResultConsumer<T> implements Consumer<Permission> {
    final FragmentActivity activity;
    final SimpleCallback callback;

    @Override
    public final void accept(Permission result) {
        if (result.granted) {
            callback.onCallback();
            // A grant clears the flag, so a later denial again counts as the first.
            PreferenceUtils.putBoolean2("user_has_permanently_denied_storage_permission", false);
        } else {
            boolean shouldShowRequestPermissionRationale = result.shouldShowRequestPermissionRationale;
            // With no rationale to show, the first denial only sets the flag; the next one, with
            // the flag still set, opens this app's settings page. Denials that still allow a
            // rationale change nothing.
            if (!shouldShowRequestPermissionRationale) {
                boolean userPermanentDenied = PreferenceUtils.getBoolean2("user_has_permanently_denied_storage_permission");
                if (userPermanentDenied) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } else {
                    PreferenceUtils.putBoolean2("user_has_permanently_denied_storage_permission", true);
                }
            }
        }
    }

    PermissionResultConsumer(FragmentActivity activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
