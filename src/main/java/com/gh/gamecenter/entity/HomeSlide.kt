/*
 * Home carousel slide parsed by Gson, with snake_case keys mapped and defaults for absent fields;
 * transformLinkEntity turns it into a LinkEntity.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class HomeSlide(
        @SerializedName("link_type")
        val linkType: String = "",
        @SerializedName("link_id")
        val linkId: String = "",
        @SerializedName("link_text")
        val linkText: String = "",
        @SerializedName("link_game")
        val linkGame: GameEntity? = null,
        val image: String = "",
        val title: String = "",
        val text: String = "",
        @SerializedName("placeholder_color")
        val placeholderColor: String = "#5C9599"
) {
    /**
     * Copies title and the link fields only; unlike HomeRecommend no display is set, and linkGame,
     * image, text and placeholderColor are dropped.
     */
    fun transformLinkEntity(): LinkEntity {
        val entity = LinkEntity()
        entity.title = title
        entity.type = linkType
        entity.link = linkId
        entity.text = linkText
        return entity
    }
}
