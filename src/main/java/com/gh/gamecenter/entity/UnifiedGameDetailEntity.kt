/*
 * Holds one game's detail data together with its strategy articles, toolkits, gift packs,
 * community and community column answers. The fields are filled from JSON by Gson and passed
 * between Android components as a Parcelable; only `game` is non-null, and any other part may be
 * absent.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnifiedGameDetailEntity(

        /**
         * 游戏详情
         */
        @KeepedEntity
        var game: GameDetailEntity,

        /**
         * 攻略列表
         */
        @KeepedEntity
        var articles: MutableList<NewsEntity>?,

        /**
         * 工具箱
         */
        @KeepedEntity
        var toolkits: MutableList<ToolBoxEntity>?,

        /**
         * 礼包
         */
        @KeepedEntity
        var libao: MutableList<LibaoEntity>?,

        /**
         * 微社区
         */
        @KeepedEntity
        var community: CommunityEntity?,

        /**
         * 社区专栏内容
         */
        @KeepedEntity
        @SerializedName("community_column_contents")
        var communityColumnContents: MutableList<AnswerEntity>?

) : Parcelable {

    /**
     * Empty companion object; it lets extension functions be declared on
     * UnifiedGameDetailEntity.Companion.
     */
    companion object

}
