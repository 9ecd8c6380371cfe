/*
 * Download platform parsed from JSON, with "_id" as id.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A download platform (channel). toString gives the "id=name=tag=color" record that
 * PlatformManager keeps and splits again.
 */
data class PlatformEntity(
        @SerializedName("_id")
        var id: String = "",
        var name: String = "",
        var tag: String = "",
        var color: String = ""
) {
    /**
     * Fields are joined with "=" in this order; id "a", name "b", an empty tag and color "#fff"
     * give "a=b==#fff".
     */
    override fun toString(): String {
        return "$id=$name=$tag=$color"
    }
}
