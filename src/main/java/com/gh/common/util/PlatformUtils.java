/*
 * A lazily made singleton over PlatformManager for platform names, colours and refreshes, plus
 * lookup of bundled icons by resource name. Icon urls are always null.
 */
package com.gh.common.util;

import android.content.Context;

/**
 * The platform (channel) names, colours and icons of APKs, under the names the download screens
 * use; the platform table is that of {@link PlatformManager}.
 */
public final class PlatformUtils {

    /**
     * Made on the first getInstance call. The manager receives that call's context, and later
     * contexts are ignored.
     */
    private static PlatformUtils instance;

    private final PlatformManager manager;

    private PlatformUtils(Context context) {
        manager = PlatformManager.getInstance(context);
    }

    public static PlatformUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformUtils(context);
        }
        return instance;
    }

    public String getPlatformName(String platform) {
        return manager.getPlatformDisplayName(platform);
    }

    /** "#RRGGBB" of the platform; a grey for a platform with no colour. */
    public String getPlatformColor(String platform) {
        return manager.getPlatformColor(platform);
    }

    /** The bundled icon of the platform, 0 if it has none. */
    public int getPlatformIcon(String platform) {
        return getPlatformPicResId(platform);
    }

    public int getPlatformPicResId(String platform) {
        if (platform == null) return 0;
        Context context = manager.context;
        // Looks up a drawable named "platform_" plus the platform with '-' turned to '_', so "a-b"
        // looks for platform_a_b. getIdentifier returns 0 when there is no such drawable.
        return context.getResources().getIdentifier("platform_" + platform.replace('-', '_'), "drawable",
                context.getPackageName());
    }

    /** The icon url of the platform; the platform table holds none, so null. */
    public String getPlatformIconUrl(String platform) {
        return null;
    }

    public String getPlatformPic(String platform) {
        // Same as getPlatformIconUrl, so always null.
        return getPlatformIconUrl(platform);
    }

    public void loadPlatform() {
        manager.refreshPlatforms();
    }
}
