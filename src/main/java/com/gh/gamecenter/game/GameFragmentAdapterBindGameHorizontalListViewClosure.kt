/*
 * Wraps one subject so that invoking it with no arguments reports a 游戏专题 / 滑动 event tagged with
 * the subject's name.
 */
package com.gh.gamecenter.game

import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.SubjectEntity

internal class GameFragmentAdapterBindGameHorizontalListViewClosure(private val entity: SubjectEntity) : () -> Unit {
    override fun invoke() = trackSubjectSlide()

    fun trackSubjectSlide() {
        MtaHelper.onEvent("游戏专题", "滑动", entity.name)
    }
}
