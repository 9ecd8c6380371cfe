/*
 * Static start-up helpers: one makes a CrashHandler built from the Application the default handler
 * for uncaught exceptions on every thread, the other returns a new, unconfigured OkHttpClient
 * builder.
 */
package com.gh.gamecenter;

import android.app.Application;

import com.gh.base.CrashHandler;

import okhttp3.OkHttpClient;

public class AppInitializer {

    /**
     * 设置Crash处理类
     */
    public static boolean installCrashHandler(Application application) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
        return true;
    }

    /**
     * 创建默认的Builder
     */
    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}
