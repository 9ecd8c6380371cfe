/*
 * Counts whole seconds on a shared background thread while a bound activity or fragment is
 * resumed. The constructor registers lifecycle callbacks that call resume on resume and pause on
 * pause. Those callbacks unregister themselves when the bound screen is destroyed or detached.
 * resume runs a loop that increments elapsed once per second until running is cleared. When a
 * nonzero target is reached and a listener is set, the loop posts a notification to the main
 * executor.
 */
package com.gh.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrovio.assistant.HaloApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts elapsed seconds while the bound activity or fragment is resumed.
 */
public final class ElapsedTimeHelper {

    /**
     * Either binding may be null; with neither, as from the no-argument constructor, counting
     * happens only through explicit resume and pause calls.
     */
    private final Fragment fragment;
    private final Activity activity;
    private int elapsed;
    private int targetSeconds;
    private TimeElapsedListener listener;
    public boolean running;

    public ElapsedTimeHelper(Fragment fragment) {
        this(fragment, null);
    }

    public ElapsedTimeHelper() {
        this(null, null);
    }

    public ElapsedTimeHelper(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;

        // Application callbacks fire for every activity in the process, so each handler below
        // compares against the bound activity before acting.
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (Intrinsics.areEqual(getActivity(), a)) {
                            resume();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (Intrinsics.areEqual(getActivity(), a)) {
                            pause();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        // Unregistering here keeps this callback from outliving the bound
                        // activity.
                        if (Intrinsics.areEqual(getActivity(), a)) {
                            HaloApp app = HaloApp.getInstance();
                            app.asApplication();
                            app.unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });
            }
        }

        if (fragment != null) {
            // When no manager is returned, no callbacks are registered and the fragment is never
            // counted automatically.
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                // The false flag limits callbacks to fragments held directly by this manager, not
                // their child fragments.
                fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    // For the bound fragment, resume restarts counting, pause stops it and detach unregisters
                    // these callbacks.
                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment f) {
                        if (f == getFragment()) {
                            resume();
                        }
                    }

                    @Override
                    public void onFragmentPaused(FragmentManager fm, Fragment f) {
                        if (f == getFragment()) {
                            pause();
                        }
                    }

                    @Override
                    public void onFragmentDetached(FragmentManager fm, Fragment f) {
                        if (f == getFragment()) {
                            FragmentManager fragmentManager = getFragment().getFragmentManager();
                            if (fragmentManager != null) {
                                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }
                    }
                }, false);
            }
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getElapsed() {
        return elapsed;
    }

    public void setElapsed(int elapsed) {
        this.elapsed = elapsed;
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    public TimeElapsedListener getListener() {
        return listener;
    }

    public void resetElapsed() {
        elapsed = 0;
    }

    /**
     * Because the executor has a single thread, calling resume while a loop is still alive queues
     * a second loop that starts only after the first one exits.
     */
    public void resume() {
        running = true;
        // Counts one second per iteration until paused; notifies the listener on the main executor once the target is hit
        TimerExecutor.INSTANCE.getExecutor().execute(() -> {
            while (running) {
                try {
                    // Incrementing before sleeping counts the first second at once: with
                    // targetSeconds 3, elapsed reads 1 right after resume and the target fires
                    // about two seconds later.
                    elapsed++;
                    // Equality means the notification fires once per pass; if setElapsed has
                    // already moved elapsed past the target, it will not fire until resetElapsed.
                    if (targetSeconds != 0 && targetSeconds == elapsed) {
                        if (listener != null) {
                            AppExecutors.getMainExecutor().execute(new TargetReachedRunnable(listener));
                        }
                    }
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clearing the flag ends the loop at its next check, up to a second later.
     */
    public void pause() {
        running = false;
    }
}
