/*
 * Groups the optional sections of a game detail description into read-only data classes; every
 * property has a default, so an instance can carry any subset of sections.
 */
package com.gh.gamecenter.gamedetail.desc

import com.gh.gamecenter.entity.GameDetailEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.NewsEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.TagStyleEntity

/**
 * Collections and nested entities default to null, while header defaults to an empty string but
 * still accepts null.
 */
data class DescItemData(
        val notice: ArrayList<NewsEntity>? = null,
        val recommendedGames: SubjectEntity? = null,
        val intro: Intro? = null,
        val header: String? = "",
        val customColumn: GameDetailEntity.CustomColumn? = null,
        val relatedVersion: GameDetailEntity.RelatedVersion? = null,
        val recommendedImage: LinkEntity? = null,
        val comments: ArrayList<RatingComment>? = null
) {
    /**
     * The same pattern applies here: text fields start empty, while lists and the video start as
     * null.
     */
    data class Intro(
            val name: String? = "",
            val gallery: ArrayList<String>? = null,
            val video: GameDetailEntity.Video? = null,
            val description: String? = "",
            val gameTag: ArrayList<TagStyleEntity>? = null
    )
}
