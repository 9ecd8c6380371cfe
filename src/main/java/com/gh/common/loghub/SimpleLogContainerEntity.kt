/*
 * Mutable holder that pairs an event and action name with exposure meta, a payload and a timestamp
 * defaulting to 0.
 */
package com.gh.common.loghub

import androidx.annotation.Keep
import com.gh.common.exposure.ExposureEntity
import com.gh.common.exposure.meta.Meta

@Keep
data class SimpleLogContainerEntity(
    var event: String? = null,
    var action: String? = null,
    var meta: Meta? = null,
    var payload: ExposureEntity? = null,
    var timestamp: Long? = 0

)
