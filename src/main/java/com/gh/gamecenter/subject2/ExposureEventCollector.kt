/*
 * Adds every exposure event it receives to the data's exposure list, and silently drops the event
 * if that list is null.
 */
package com.gh.gamecenter.subject2

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.subject.data.SubjectExposureData

class ExposureEventCollector(private val data: SubjectExposureData): ((ExposureEvent) -> Unit) {

    override fun invoke(it: ExposureEvent) {
        data.exposureList?.add(it)
    }
}
