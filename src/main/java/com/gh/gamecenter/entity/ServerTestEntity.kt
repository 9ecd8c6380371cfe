/*
 * Gson model pairing display settings with a remark and a list of slices, where each slice groups
 * games under one start_midnight value. Because settings has no default, no no-argument
 * constructor exists. Gson then allocates objects without running the constructor, so the defaults
 * here apply only to instances built in code.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ServerTestEntity(
    val settings: Settings,
    var remark: String = "",
    @SerializedName("data")
    val sliceData: ArrayList<SliceData> = arrayListOf()) {

        /**
         * Display options held as strings, except the newest count, link and time range, which
         * default to zero or null.
         */
        data class Settings(
            @SerializedName("index_show")
            val indexShow: String,

            @SerializedName("index_right_top")
            val indexRightTop: String,

            @SerializedName("index_date_format")
            val indexDateFormat: String,

            @SerializedName("game_info")
            val gameInfo: String,

            @SerializedName("game_tag")
            val gameTag: String,

            @SerializedName("ad_game_info")
            val adGameInfo: String,

            @SerializedName("ad_game_tag")
            val adGameTag: String,

            @SerializedName("index_show_newest_count")
            val indexShowNewestCount: Long = 0,

            @SerializedName("index_right_top_link")
            val indexRightTopLink: LinkEntity? = null,

            @SerializedName("test_time_range")
            val testTimeRange: Int = 0
        )

        /**
         * The start_midnight key fills testTime.
         */
        data class SliceData(
            @SerializedName("start_midnight")
            val testTime: Long,
            @SerializedName("games")
            val gameList: ArrayList<GameEntity> = arrayListOf()
        )
}
