/*
 * Opens the page named by the bundle's "to" class. If the app is running with MainActivity on top,
 * the class is resolved and started at once: NormalFragment subclasses are hosted through
 * NormalActivity, anything else as an activity. Otherwise the splash screen is launched with the
 * bundle. The callback variant returns activity results through AvoidOnResultManager, and on the
 * splash path it forwards an extra bundle as "next_to".
 */
package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gh.common.avoidcallback.AvoidOnResultManager;
import com.gh.common.avoidcallback.Callback;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.normal.NormalFragment;

public class EntranceUtils {

    public static void startPage(Context context, Bundle bundle) {
        // Set on the caller's bundle before branching, so both the direct and splash paths carry
        // it.
        bundle.putBoolean("require_redirect", true);

        if (RunningUtils.isRunning(context) && MainActivity.class.getName().equals(RunningUtils.getTopActivity(context))) {
            Class<?> cls = ClassUtils.getClassByName(bundle.getString("to"));
            // A missing or unresolvable class name falls back to MainActivity.
            if (cls == null) {
                cls = MainActivity.class;
            }

            if (NormalFragment.class.isAssignableFrom(cls)) {
                NormalActivity.startFragment(context, cls, bundle);
            } else {
                Intent intent = new Intent(context, cls);
                // NEW_TASK lets the start succeed when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            context.startActivity(SplashScreenActivity.createLaunchIntent(context, bundle));
        }
    }

    /**
     * On the direct path to a non-fragment page, context must be an AppCompatActivity because it
     * is cast. The fragment branch and the splash path do not use the callback.
     */
    public static void startPageWithCallback(Context context, Bundle extensions, Bundle bundle, Callback callback) {
        bundle.putBoolean("require_redirect", true);

        if (RunningUtils.isRunning(context) && MainActivity.class.getName().equals(RunningUtils.getTopActivity(context))) {
            Class<?> cls = ClassUtils.getClassByName(bundle.getString("to"));
            if (cls == null) {
                cls = MainActivity.class;
            }

            if (NormalFragment.class.isAssignableFrom(cls)) {
                NormalActivity.startFragment(context, cls, bundle);
            } else {
                // No NEW_TASK here, since the start goes through an activity to receive its
                // result.
                Intent intent = new Intent(context, cls);
                intent.putExtras(bundle);
                AvoidOnResultManager.getInstance((AppCompatActivity) context)
                        .startForResult(intent, callback);
            }
        } else {
            if (extensions != null) {
               bundle.putBundle("next_to", extensions);
            }
            context.startActivity(SplashScreenActivity.createLaunchIntent(context, bundle));
        }
    }

    /** The name some screens use for startPage. */
    public static void jumpActivity(Context context, Bundle bundle) {
        startPage(context, bundle);
    }
}
