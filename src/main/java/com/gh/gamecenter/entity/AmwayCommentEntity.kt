/*
 * Gson model that pairs a rating comment with a reduced game record. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor, which Gson uses, and JSON fields
 * that are missing keep these defaults. toGameEntity converts the game into a GameEntity.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * One entry of the amway (recommendation) wall: a rating comment and the game it is about.
 */
data class AmwayCommentEntity(
        var comment: RatingComment = RatingComment(),
        var game: Game = Game()
) {

    data class Game(
            @SerializedName("_id")
            var id: String = "",
            var name: String = "",
            var icon: String? = null,
            @SerializedName("ori_icon")
            var rawIcon: String? = null,
            @SerializedName("icon_subscript")
            var iconSubscript: String? = null,
            @SerializedName("tag_style")
            var tag: List<TagStyleEntity>? = null,
            @SerializedName("new_star")
            var star: Float = 0F,
            // Exposure order of the card in the home list, carried over into the GameEntity.
            var sequence: Int? = null,
            var outerSequence: Int? = null
    ) {
        /**
         * Copies id, name, icons, tags and both sequence values. star is not carried into the
         * GameEntity.
         */
        fun toGameEntity(): GameEntity {
            val gameEntity = GameEntity(id, name)
            gameEntity.icon = icon
            gameEntity.rawIcon = rawIcon
            gameEntity.iconSubscript = iconSubscript
            // The tags are copied into a new ArrayList, with null becoming an empty list, so later
            // changes on either side stay separate.
            gameEntity.tagStyle = ArrayList(tag ?: listOf())
            gameEntity.sequence = sequence
            gameEntity.outerSequence = outerSequence
            return gameEntity
        }
    }
}
