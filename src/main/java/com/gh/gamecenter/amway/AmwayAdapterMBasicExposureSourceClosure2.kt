package com.gh.gamecenter.amway

import com.gh.common.exposure.ExposureSource

/**
 * Stateless singleton supplying the exposure source for this wall.
 */
object AmwayAdapterMBasicExposureSourceClosure2 : () -> ExposureSource {

    override fun invoke(): ExposureSource = createBasicExposureSource()

    /**
     * The second argument is left empty.
     */
    fun createBasicExposureSource(): ExposureSource = ExposureSource("安利墙", "")
}
