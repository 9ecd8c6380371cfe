/*
 * Holds a package recommendation rule parsed by Gson, with the raw download type codes kept
 * private behind a translating getter.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class RecommendPackage(@SerializedName("download_type") private val downloadType: ArrayList<String> = arrayListOf(),
                            @SerializedName("min_size") val minSize: Long = 0L,
                            @SerializedName("name_rule") val nameRule: String = "",
                            val details: ArrayList<String> = arrayListOf()) {

    /**
     * Maps each raw code to a Chinese display label, e.g. "upgrade" to "更新"; unknown codes become
     * empty strings, so the result keeps the input's size and order.
     */
    fun getDownloadType(): List<String> = downloadType.map {
        when (it) {
            "upgrade" -> "更新"
            "download" -> "下载"
            "to_plugin" -> "插件化"
            else -> ""
        }
    }
}
