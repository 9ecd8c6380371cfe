/*
 * Writes one debug log line under the tag ActivityInfo: the name, then each extra as key=value,
 * e.g. "DetailActivity id=5 from=home"; null extras log just the name.
 */
package com.gh.common.util;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs which activity opened and with which extras, for tracing a route.
 */
public final class ActivityInfoUtils {

    private ActivityInfoUtils() {
    }

    public static void show(String activityName, Bundle extras) {
        StringBuilder builder = new StringBuilder(activityName);
        if (extras != null) {
            for (String key : extras.keySet()) {
                builder.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        Log.d("ActivityInfo", builder.toString());
    }
}
