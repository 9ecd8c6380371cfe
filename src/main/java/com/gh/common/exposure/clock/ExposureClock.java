package com.gh.common.exposure.clock;

import com.gh.common.ServerTime;

public final class ExposureClock {
    public static final ExposureClock instance = new ExposureClock();

    private ExposureClock() {
    }

    /**
     * Server-corrected epoch seconds, narrowed to an int.
     */
    public final int currentSeconds() {
        return (int) ((ServerTime.instance.getOffset() + System.currentTimeMillis()) / 1000);
    }
}
