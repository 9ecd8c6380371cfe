/*
 * Wraps a page-change listener. Each call records a tracking event with the subject's name first,
 * then forwards the same page index to the wrapped listener.
 */
package com.gh.gamecenter.subject2

import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.SubjectEntity

class SubjectPageChangeTrack(private val entity: SubjectEntity, private val listener: (Int) -> Unit) : (Int) -> Unit {

    override fun invoke(it: Int) {
        TrackUtils2.track("游戏专题", "滑动", entity.name)
        listener.invoke(it)
    }
}
