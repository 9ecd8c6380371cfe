/*
 * Sends a "滑动" tracking event under the "游戏专题" category, carrying the game's name, which may be
 * null.
 */
package com.gh.gamecenter.subject2

import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.GameEntity

class GameClickTrack(private val entity: GameEntity?): () -> Unit {

    override fun invoke() {
        TrackUtils2.track("游戏专题", "滑动", entity?.name)
    }
}
