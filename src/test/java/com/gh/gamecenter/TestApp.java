/*
 * Helpers shared by the tests. server resets the app's static singletons, sets the device
 * properties and the app signature, and starts an ApiServer on the port of the gh.api.host
 * property. startMain and next build activities from the intents the app actually started. waitFor
 * advances the main looper in time with the wall clock until a condition holds. Call server before
 * startMain, so each test starts from clean app state.
 */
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
import java.time.Duration;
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
        // Reset before anything else, so nothing from an earlier test reads the new server's data
        // through an old singleton.
        freshProcess();
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        // Activities get a display, as on a device (Activity.getDisplay()).
        System.setProperty("robolectric.createActivityContexts", "true");
        // The app sees this mutable package info as its own, so the signature set here is the one
        // its checks read.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        try (InputStream in = TestApp.class.getResourceAsStream("/device/app-cert.der")) {
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
        // The base data comes first, then each given folder in order.
        ApiServer server = new ApiServer().putFolder(new File(System.getProperty("start.data", "example/api")));
        for (String folder : folders) {
            server.putFolder(new File(folder));
        }
        // The gh.api.host property must be set; without it, URI.create gets null and throws.
        return server.start(URI.create(System.getProperty("gh.api.host")).getPort());
    }

    /**
     * The app's singletons start empty, as in a new process (the tests share one JVM): no user
     * session, preferences, database helper or event bus of an earlier test, and ButterKnife's taps enabled
     * (it enables them again by a post to the main looper, which a finished test drops).
     */
    public static void freshProcess() {
        // Each named static field is set by reflection. A missing field fails the test through the
        // AssertionError below.
        try {
            for (Class<?> c : new Class<?>[]{com.gh.gamecenter.login.LoginManager.class, com.gh.gamecenter.user.UserManager.class,
                    com.gh.gamecenter.manager.UserManager.class, com.gh.gamecenter.user.UserRepository.class,
                    com.gh.gamecenter.db.DatabaseHelper.class}) {
                set(c, "instance", null);
            }
            set(com.gh.common.util.PreferenceUtils.class, "preferences", null);
            set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            // The screens of an earlier test stay registered on the default bus: a new one.
            set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            // Sentry's hub of an earlier app is left, not closed: closing it touches that app's lifecycle.
            set(io.sentry.Sentry.class, "mainHub", io.sentry.NoOpHub.getInstance());
            io.sentry.Sentry.setCurrentHub(io.sentry.NoOpHub.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The target is null, so only static fields can be set.
     */
    private static void set(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs the main looper, its clock moving on with the wall clock (so delayed work runs), until
     * the condition holds (background work included), or fails after 15 s. A condition that fails
     * an assertion (a view not there yet) counts as not holding yet.
     */
    public static void waitFor(BooleanSupplier condition) {
        // 600 rounds of 25 ms give about 15 s. Each round moves the looper's clock 25 ms and also
        // sleeps 25 ms, so background threads get real time too.
        for (int i = 0; i < 600 && !holds(condition); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The last check runs outside holds, so an assertion inside the condition fails the test
        // with its own message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A returning user's start: the splash screen goes straight on to MainActivity. */
    public static MainActivity startMain() {
        // commit writes at once, so the splash screen reads the flag as already set for this
        // version.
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
        // Idling first lets any pending start reach the shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the new activity's posted work before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
