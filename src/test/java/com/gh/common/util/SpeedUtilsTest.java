/*
 * Checks two formatting helpers against fixed inputs and their expected strings: the
 * download-speed text, and the remaining-time text split into hours, minutes and seconds.
 */
package com.gh.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedUtilsTest {

    @Test
    public void downloadSpeedSwitchesToMegabytesFrom1000Kb() {
        assertEquals("999KB/s", SpeedUtils.formatSpeed(999));
        // 1500 divided by 1024 is 1.4648, shown with two decimals as 1.46, so the unit step is by
        // 1024.
        assertEquals("1.46MB/s", SpeedUtils.formatSpeed(1500));
    }

    @Test
    public void remainingTimeIsSplitIntoHoursMinutesAndSeconds() {
        // 3661 is 3600 + 60 + 1, which gives 1时1分1秒.
        assertEquals("1时1分1秒", SpeedUtils.formatRemainingTime(3661, 0, 1));
        // With the last two arguments both 0, the result has no hour part and zero minutes and
        // seconds, whatever the first argument is.
        assertEquals("0分0秒", SpeedUtils.formatRemainingTime(100, 0, 0));
    }
}
