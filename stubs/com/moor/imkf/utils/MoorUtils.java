// Stand-in for the 7moor (Moor) IM customer-service SDK (vendor com.moor.imkf, not served).
// Keeps the application context the SDK is initialised with.
package com.moor.imkf.utils;

import android.content.Context;

public class MoorUtils {
    private static volatile Context appContext;

    private MoorUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getApp() {
        return appContext;
    }
}
