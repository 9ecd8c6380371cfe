/*
 * Serves as a callback for the gallery slide: every ExposureEvent it receives is appended to the
 * captured item data's exposure list.
 */
package com.gh.gamecenter.game

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.game.data.GameItemData

internal class GameFragmentAdapterBindGallerySlideClosure(private val data: GameItemData) : (ExposureEvent) -> Unit {
    override fun invoke(event: ExposureEvent) = addExposureEvent(event)

    fun addExposureEvent(event: ExposureEvent) {
        // A null exposureEvents list means the event is silently discarded.
        data.exposureEvents?.add(event)
    }
}
