/*
 * Adds every exposure event it receives to the item's exposureEvents list, and does nothing while
 * that list is null.
 */
package com.gh.gamecenter.home

import com.gh.common.exposure.ExposureEvent

class ExposureAppender(private val item: HomeItemBase) : (ExposureEvent) -> Unit {
    override fun invoke(event: ExposureEvent) {
        item.exposureEvents?.add(event)
    }
}
