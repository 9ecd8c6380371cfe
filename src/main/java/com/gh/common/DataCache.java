package com.gh.common;

/**
 * Process-wide holder for the channel value and the last base64 image from a web page; both start
 * empty until they are set.
 */
public final class DataCache {

    private DataCache() {
    }

    private static String channel = "";

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String value) {
        channel = value;
    }

    /**
     * The base64 image a web page last handed over (to share or to view); the share reads and
     * clears it, the image viewer reads it.
     */
    public static String base64Data = "";

    public static void setBase64Image(String image) {
        base64Data = image;
    }

    public final String getShareImage() {
        return base64Data;
    }

    public final void setShareImage(String image) {
        base64Data = image;
    }

    public static final DataCache INSTANCE;

    static {
        DataCache cache = new DataCache();
        INSTANCE = cache;
    }
}
