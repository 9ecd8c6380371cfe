/*
 * Appends each exposure event it is called with to the data's exposure list, and records nothing
 * when that list is null.
 */
package com.gh.gamecenter.subject2

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.subject.data.SubjectExposureData

class ExposureEventAdder(private val data: SubjectExposureData): (ExposureEvent) -> Unit {
    override fun invoke(it: ExposureEvent) {
        data.exposureList?.add(it)
    }
}
