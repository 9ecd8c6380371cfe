/*
 * Gives the current time in whole seconds, corrected by the server time offset.
 */
package com.gh.common.exposure.clock;

import com.gh.common.ServerTime;

public final class ExposureClock {
    public static final ExposureClock instance = new ExposureClock();
    public static final ExposureClock INSTANCE = instance;

    private ExposureClock() {
    }

    public static int currentSeconds() {
        // Example: offset 1,500 ms and local clock 10,000 ms give 11 seconds.
        return (int) ((ServerTime.INSTANCE.getServerTimeOffset() + System.currentTimeMillis()) / 1000);
    }
}
