/*
 * Acts as an exposure callback that appends each ExposureEvent it receives to the captured item
 * data's exposure list.
 */
package com.gh.gamecenter.game

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.game.data.GameItemData

internal class GameFragmentAdapterBindGalleryClosure(private val data: GameItemData) : (ExposureEvent) -> Unit {
    override fun invoke(event: ExposureEvent) = addExposureEvent(event)

    fun addExposureEvent(event: ExposureEvent) {
        // If exposureEvents is null, the event is dropped and no list is created.
        data.exposureEvents?.add(event)
    }
}
