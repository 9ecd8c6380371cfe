/*
 * Passes Android activity lifecycle callbacks on to a Tracker, which AppTracker.init sets to
 * AppTracker itself. Only start and stop reach the tracker, as onActivityStarted and
 * onActivityStopped. Every other callback only checks that its parameters are non-null.
 */
package com.gh.common.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    private final Tracker tracker;

    public ActivityLifecycleForwarder(Tracker tracker) {
        // A null tracker throws here. The reported label is "mTrack", not the field name.
        Intrinsics.checkNotNullParameter(tracker, "mTrack");
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        tracker.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        tracker.onActivityStopped(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is also required to be non-null, so a null Bundle throws even though nothing
        // uses it.
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

}
