/*
 * Kotlin no-argument lambda handed to the storage rationale dialog; invoking it starts the system
 * storage permission request for the captured activity and callback.
 */
package com.gh.common.util;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoragePermissionRetry extends Lambda implements Function0 {
    final FragmentActivity activity;
    final SimpleCallback callback;

    @Override
    public Object invoke() {
        this.retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        PermissionUtils.INSTANCE.requestStoragePermission(activity, callback);
    }

    StoragePermissionRetry(FragmentActivity activity, SimpleCallback callback) {
        // Arity 0 marks it as taking no arguments.
        super(0);
        this.activity = activity;
        this.callback = callback;
    }
}
