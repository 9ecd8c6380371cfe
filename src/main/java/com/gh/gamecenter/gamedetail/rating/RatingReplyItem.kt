/*
 * Holds a game, a rating comment, a position and a reply together in one mutable object where
 * every field starts as null.
 */
package com.gh.gamecenter.gamedetail.rating

import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity

class RatingReplyItem (
        var gameEntity: GameEntity? = null,

        var ratingComment: RatingComment? = null,

        var position: Int? = null,

        var ratingReplyEntity: RatingReplyEntity? = null
)
