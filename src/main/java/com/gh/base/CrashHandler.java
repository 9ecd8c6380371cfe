/*
 * Uncaught-exception handler that stores the stack trace through SettingsManager.saveErrMsg. It
 * then passes the crash to the handler that was the default when it was constructed, or kills the
 * process itself when there was none.
 */
package com.gh.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gh.common.settings.SettingsManager;

import io.sentry.Sentry;

/**
 * Default handler for uncaught exceptions: keeps the crash (SettingsManager.saveErrMsg, written at
 * once) so that the next start can report it and offer feedback, then lets the previous handler
 * end the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Application application) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while saving is swallowed so that the crash still reaches the previous
        // handler.
        try {
            SettingsManager.saveErrMsg(Log.getStackTraceString(throwable));
        } catch (Throwable ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            // System.exit runs only if killProcess did not already end the process.
            System.exit(10);
        }
    }

    /**
     * Sends a crash kept from an earlier run to the crash reporter.
     */
    public static void reportCrash(Context context, Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
