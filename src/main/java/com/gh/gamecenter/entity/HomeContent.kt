/*
 * Gson model of one home-page content item: a link given by type, id and text, optional bound
 * game, column or top game comments, and display and recommend text.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The string fields fall back to empty strings and the bound objects to null.
 */
data class HomeContent(
        @SerializedName("link_type")
        val linkType: String = "", // 链接类型
        @SerializedName("link_id")
        val linkId: String = "", // 链接ID
        @SerializedName("link_text")
        val linkText: String = "", // 链接文本
        @SerializedName("link_game")
        val linkGame: GameEntity? = null, // 链接绑定游戏
        @SerializedName("link_column")
        val linkColumn: SubjectEntity? = null, // 链接绑定专栏
        @SerializedName("link_top_game_comment")
        val linkTopGameComment: List<AmwayCommentEntity>? = null, // 链接绑定游戏安利
        @SerializedName("display_content")
        val displayContent: String = "", // 用于展示的文案
        @SerializedName("recommend_text")
        val recommendText: String = "" // 推荐语
)
