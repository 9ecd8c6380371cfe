/*
 * Groups a recommendation popup's id, notice, package rule and popup detail; only recommendPackage
 * has no default and must be supplied.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class RecommendPopupEntity(
    @SerializedName("_id") val id: String = "",
    val notice: RecommendNotice = RecommendNotice(),
    @SerializedName("package") val recommendPackage: RecommendPackage,
    @SerializedName("popup") val popupDetail: PopupDetail = PopupDetail()
)
