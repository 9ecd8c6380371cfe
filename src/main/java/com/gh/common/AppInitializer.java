/*
 * init and preload do nothing; loading the class runs the static block, which fetches the HaloApp
 * instance.
 */
package com.gh.common;

import android.annotation.SuppressLint;

import com.fenrovio.assistant.HaloApp;

public final class AppInitializer {

    public static final void init() {
    }

    @SuppressLint("CheckResult")
    public static final void preload() {
    }

    static {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
    }
}
