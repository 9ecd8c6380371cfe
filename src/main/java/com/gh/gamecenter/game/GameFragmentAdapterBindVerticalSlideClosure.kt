/*
 * Combines analytics with forwarding: each call logs 游戏专题 / 滑动 with the subject name, then passes
 * the same position on to the wrapped callback.
 */
package com.gh.gamecenter.game

import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.SubjectEntity

internal class GameFragmentAdapterBindVerticalSlideClosure(private val entity: SubjectEntity,
                                                           private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(position: Int) = onVerticalSlide(position)

    fun onVerticalSlide(position: Int) {
        MtaHelper.onEvent("游戏专题", "滑动", entity.name)
        // The callback runs after the event is logged, once per invocation.
        callback(position)
    }
}
