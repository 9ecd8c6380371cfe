/*
 * Holds a named sidebar group and its entries; @SerializedName maps JSON keys such as _id onto the
 * fields, and @Parcelize generates the Parcelable code.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SidebarsEntity(
        @SerializedName("_id") var id: String = "",
        var name: String = "",
        @SerializedName("has_choiceness") var hasSpecial: Boolean = false,
        var sidebars: List<SidebarEntity> = listOf()
) : Parcelable {

    /**
     * One sidebar entry, carrying its link type, category id and parent id.
     */
    @Parcelize
    data class SidebarEntity(
            var name: String = "",
            @SerializedName("link_type") var type: String = "",
            @SerializedName("link_category") var categoryId: String = "",
            var recommended: Boolean = false,
            @SerializedName("parent_id") var parentId: String = ""
    ) : Parcelable
}
