package com.gh.base;

import android.app.Activity;

import java.util.HashSet;

public final class ActivityStack {

    /**
     * A HashSet has no order, so the "top" activity returned is whichever one the iterator yields
     * first, not necessarily the most recent.
     */
    private static final HashSet<Activity> activities = new HashSet<>();

    public static final HashSet<Activity> getActivities() {
        return activities;
    }

    /**
     * Returns null when no activity is registered.
     */
    public static final Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.iterator().next();
    }
}
