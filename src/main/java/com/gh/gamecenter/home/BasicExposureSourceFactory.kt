/*
 * Builds a fixed ExposureSource, which callers can get directly or by invoking this object as a
 * no-argument function.
 */
package com.gh.gamecenter.home

import com.gh.common.exposure.ExposureSource

internal object BasicExposureSourceFactory : () -> ExposureSource {

    fun createExposureSource() = ExposureSource("新首页", "")

    override fun invoke(): ExposureSource {
        return createExposureSource()
    }
}
