/*
 * Gives three names to one action: open, route and startActivity all pass the bundle straight to
 * EntranceUtils.startPage, with no checks of their own.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the page named by the bundle's "to" key (see {@link EntranceUtils#startPage}).
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    public static void open(Context context, Bundle bundle) {
        EntranceUtils.startPage(context, bundle);
    }

    public static void route(Context context, Bundle bundle) {
        EntranceUtils.startPage(context, bundle);
    }

    public static void startActivity(Context context, Bundle bundle) {
        EntranceUtils.startPage(context, bundle);
    }
}
