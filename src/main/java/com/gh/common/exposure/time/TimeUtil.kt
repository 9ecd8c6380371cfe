package com.gh.common.exposure.time

import com.gh.common.FixedRateJobHelper

object TimeUtil {

    fun getServerTimeMillis(): Long {
        // Adds the offset from FixedRateJobHelper.timeOffset to the local clock, so the
        // result follows the server clock rather than the device clock.
        return FixedRateJobHelper.timeOffset + System.currentTimeMillis()
    }

    fun getServerTimeSeconds(): Int {
        // Integer division drops the milliseconds before narrowing to Int, e.g. 1700000000999 ms
        // becomes 1700000000 s.
        return ((FixedRateJobHelper.timeOffset + System.currentTimeMillis()) / 1000).toInt()
    }
}
