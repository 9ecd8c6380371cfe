/*
 * Holds one subject and, each time it is invoked as a no-argument function, reports a 游戏专题合集 / 滑动
 * event with that subject's name.
 */
package com.gh.gamecenter.game

import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.SubjectEntity

internal class GameFragmentAdapterBindColumnCollectionClosure2(private val entity: SubjectEntity) : () -> Unit {
    override fun invoke() = trackSubjectSlide()

    fun trackSubjectSlide() {
        MtaHelper.onEvent("游戏专题合集", "滑动", entity.name)
    }
}
