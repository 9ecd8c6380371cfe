package com.gh.base;

import android.app.Activity;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class ActivityStack {

    /**
     * A LinkedHashSet keeps insertion order, so the "top" activity returned is the last one the
     * iterator yields, the most recently added.
     */
    private static final HashSet<Activity> activities = new LinkedHashSet<>();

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
        Activity top = null;
        for (Activity activity : activities) {
            top = activity;
        }
        return top;
    }
}
