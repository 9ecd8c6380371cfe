// Stand-in for the 7moor (Moor) customer-service UI module com.m7.imkfsdk (not served; only part of it is in src).
// Holds the application the UI module works with.
package com.m7.imkfsdk.utils;

import android.app.Application;
import android.content.Context;

public final class Utils {
    private static volatile Application app;

    private Utils() {
    }

    public static void init(Context context) {
        app = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        return app;
    }
}
