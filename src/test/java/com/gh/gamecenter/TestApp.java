package com.gh.gamecenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.gh.common.util.PackageUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** Shared steps of the tests: the stand-in server, the app's start, waiting and following screens. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Starts the stand-in server on the gh.api.host port with the example data and the given
     * folders. First the device facts that Android gives an installed app: its signature, the
     * http.agent property and a display for each activity.
     */
    public static ApiServer server(String... folders) throws IOException {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        // Activities get a display, as on a device (Activity.getDisplay()).
        System.setProperty("robolectric.createActivityContexts", "true");
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        try (InputStream in = TestApp.class.getResourceAsStream("/device/app-cert.der")) {
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
        ApiServer server = new ApiServer().putFolder(new File(System.getProperty("start.data", "example/api")));
        for (String folder : folders) {
            server.putFolder(new File(folder));
        }
        return server.start(URI.create(System.getProperty("gh.api.host")).getPort());
    }

    /** Runs the main looper until the condition holds (background work included), or fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A returning user's start: the splash screen goes straight on to MainActivity. */
    public static MainActivity startMain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), false).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        // The system's task list shows the main screen on top, as the app's routes check.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return main;
    }

    /** Builds and shows the activity that the given one started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
