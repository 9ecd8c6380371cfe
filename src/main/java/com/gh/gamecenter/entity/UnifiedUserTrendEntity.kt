/*
 * Groups a user's trend lists of games, toolkits, gift packs and column answers as Gson reads
 * them; each list may be null.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable, and the answers come from the singular key community_column_content.
 */
data class UnifiedUserTrendEntity(

        @KeepedEntity
        var game: MutableList<GameDetailEntity>?,

        @KeepedEntity
        var toolkit: MutableList<ToolBoxEntity>?,

        @KeepedEntity
        var libao: MutableList<LibaoEntity>?,

        @KeepedEntity
        @SerializedName("community_column_content")
        var communityColumnContents: MutableList<AnswerEntity>?

)
