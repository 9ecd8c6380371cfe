/*
 * Pairs an optional game with its position and a private index that defaults to zero.
 */
package com.gh.gamecenter.game

import com.gh.gamecenter.entity.GameEntity

data class GameAndPosition(val entity: GameEntity?, val position: Int, private val index: Int = 0)
