/*
 * Offers two static hooks: one makes a CrashHandler for the given Application the default
 * uncaught-exception handler for all threads and returns true, the other returns a fresh OkHttp
 * client builder.
 */
package com.gh.gamecenter;

import android.app.Application;

import com.gh.base.CrashHandler;

import okhttp3.OkHttpClient;

public class Injection {
    public static boolean setupCrashHandler(final Application app) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app));
        return true;
    }

    public static OkHttpClient.Builder newHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
