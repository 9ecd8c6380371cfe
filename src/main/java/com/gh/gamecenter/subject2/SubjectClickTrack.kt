/*
 * Sends a "滑动" tracking event under the "游戏专题" category, carrying the subject's name on each call.
 */
package com.gh.gamecenter.subject2

import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.SubjectEntity

class SubjectClickTrack(private val entity: SubjectEntity): () -> Unit {

    override fun invoke() {
        TrackUtils2.track("游戏专题", "滑动", entity.name)
    }
}
