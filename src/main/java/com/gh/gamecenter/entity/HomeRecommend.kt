/*
 * Home recommendation entry read by Gson, mapping snake_case link keys and defaulting absent
 * fields, then converted into a LinkEntity for shared link handling.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class HomeRecommend(
        @SerializedName("link_type")
        val linkType: String = "",
        @SerializedName("link_id")
        val linkId: String = "",
        @SerializedName("link_text")
        val linkText: String = "",
        val icon: String = "",
        val name: String = "",
        val display: Display = Display()
) {
    /**
     * Maps name to title and linkId to link, and passes display through; icon is not carried over.
     */
    fun transformLinkEntity(): LinkEntity {
        val entity = LinkEntity()
        entity.title = name
        entity.type = linkType
        entity.link = linkId
        entity.text = linkText
        entity.display = display
        return entity
    }
}
