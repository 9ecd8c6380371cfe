package com.gh.common;

/**
 * Process-wide holder for the channel value; it starts empty until it is set.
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

    public static final DataCache INSTANCE;

    static {
        DataCache cache = new DataCache();
        INSTANCE = cache;
    }
}
