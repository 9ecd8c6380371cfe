/*
 * Collects exposure events for a gallery row: each event passed in is appended to the row's
 * exposure list, and nothing is recorded when that list is null.
 */
package com.gh.gamecenter.home

import com.gh.common.exposure.ExposureEvent

internal class LegacyHomeFragmentAdapterAssistantBindGalleryClosure(
    private val data: LegacyHomeItemData,
) : Function1<ExposureEvent, Unit> {

    override fun invoke(event: ExposureEvent) {
        data.exposureEvents?.add(event)
    }
}
