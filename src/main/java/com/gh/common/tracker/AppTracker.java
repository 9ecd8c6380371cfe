/*
 * Process-wide Tracker singleton that holds the launch id and session id every event carries. init
 * connects one AppLifecycleWatcher to the process lifecycle and one ActivityLifecycleForwarder to
 * the application, and both call back into INSTANCE. App visibility reports go to EventReporter.
 * Activity start and stop become activity events keyed by the object's identity hash.
 */
package com.gh.common.tracker;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AppTracker implements Tracker {

    public static final AppTracker INSTANCE = new AppTracker();

    /**
     * The launch id is a random UUID created on first use by LaunchIdHolder and then fixed for the
     * process. AppLifecycleWatcher replaces sessionId instead.
     */
    private static final Lazy launchIdLazy = LazyKt.lazy(LaunchIdHolder.INSTANCE);

    /**
     * Stays at this initial value until AppLifecycleWatcher.onStart calls setSessionId, and events
     * sent earlier carry it.
     */
    private static String sessionId = "";

    private static boolean initialized = false;

    private AppTracker() {
    }

    /**
     * @param application 用于注册 ActivityLifecycleCallbacks
     */
    public static final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        // Repeat calls return here, so the watcher and the callbacks are registered only once.
        if (initialized) return;

        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
        // Building the watcher also starts its 5-second timer.
        owner.getLifecycle().addObserver(new AppLifecycleWatcher(INSTANCE));
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(INSTANCE));

        initialized = true;
    }

    @Override
    public void setSessionId(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        AppTracker.sessionId = sessionId;
    }

    @Override
    public void reportVisibleInterval(long intervalSeconds) {
        EventReporter.INSTANCE.reportAppVisibleInterval(intervalSeconds);
    }

    @Override
    public void reportAppVisible() {
        EventReporter.INSTANCE.reportAppVisible();
    }

    @Override
    public void reportAppInvisible() {
        EventReporter.INSTANCE.reportAppInvisible();
    }

    public final String getLaunchId() {
        String launchId = getLaunchIdLazy();
        Intrinsics.checkNotNullExpressionValue(launchId, "mLaunchId");
        return launchId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Start and stop compute the same id for the same Activity object, so the visible and
        // invisible events can be paired.
        String activityId = String.valueOf(System.identityHashCode(activity));
        String activityName = activity.getClass().getSimpleName();

        Pair<String, String> businessIds = null;
        // Only activities implementing BusinessIdProvider add business ids. Others pass null, and
        // EventReporter then leaves those fields out.
        if (activity instanceof BusinessIdProvider) {
            businessIds = ((BusinessIdProvider) activity).getBusinessId();
        }

        EventReporter.INSTANCE.reportActivityVisible(activityId, activityName, businessIds);
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        String activityId = String.valueOf(System.identityHashCode(activity));
        String activityName = activity.getClass().getSimpleName();

        Pair<String, String> businessIds = null;
        if (activity instanceof BusinessIdProvider) {
            businessIds = ((BusinessIdProvider) activity).getBusinessId();
        }

        EventReporter.INSTANCE.reportActivityInvisible(activityId, activityName, businessIds);
    }

    private final String getLaunchIdLazy() {
        return (String) launchIdLazy.getValue();
    }

}
