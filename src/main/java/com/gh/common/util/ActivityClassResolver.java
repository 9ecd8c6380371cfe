/*
 * Turns a screen name into its activity Class for reflection-based navigation, returning null for
 * an empty name or a class that cannot be loaded.
 */
package com.gh.common.util;

import android.text.TextUtils;

public class ActivityClassResolver {
    public static Class<?> findActivityClass(String locationText) {
        if (TextUtils.isEmpty(locationText)) {
            return null;
        }
        if ("NewsActivity".equals(locationText)) {
            locationText = "NewsDetailActivity";
        } else if ("GameDetailsActivity".equals(locationText)) {
            locationText = "GameDetailActivity";
        }
        try {
            // Names already containing "com.gh" load as given; others get the package prefix, so
            // "GameDetailsActivity" loads com.gh.gamecenter.GameDetailActivity.
            if (locationText.contains("com.gh")) {
                return Class.forName(locationText);
            } else {
                return Class.forName("com.gh.gamecenter." + locationText);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
