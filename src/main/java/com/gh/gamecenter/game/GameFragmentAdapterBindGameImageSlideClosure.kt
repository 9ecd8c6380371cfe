/*
 * Invoking it reports a 游戏专题 / 滑动 event for one game, and a null game still sends the event with a
 * null name.
 */
package com.gh.gamecenter.game

import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.GameEntity

internal class GameFragmentAdapterBindGameImageSlideClosure(private val entity: GameEntity?) : () -> Unit {
    override fun invoke() = trackGameSlide()

    fun trackGameSlide() {
        MtaHelper.onEvent("游戏专题", "滑动", entity?.name)
    }
}
