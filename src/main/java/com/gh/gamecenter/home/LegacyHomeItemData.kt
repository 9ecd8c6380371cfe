/*
 * Holds the data for one row of the legacy home list. The transformer fills only the field that
 * matches the row's kind, such as a game, header subject, slide, gallery or column. A row may also
 * carry only spacing.
 */
package com.gh.gamecenter.home

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity

/**
 * position stays -1 until it is set; the transformer stores the subject index plus one, so it is
 * 1-based. exposureEvents starts as an empty list, so the exposure closures can append to it
 * unless it is later set to null.
 */
open class LegacyHomeItemData(
    /**
     * 从 1 开始算
     */
    var position: Int = -1,
    var exposureEvent: ExposureEvent? = null,
    var exposureEvents: ArrayList<ExposureEvent>? = ArrayList(),
    var gameEntity: GameEntity? = null,

    var subject: SubjectEntity? = null,

    var linkedSubject: SubjectEntity? = null,
    var recommendSubjects: List<SubjectRecommendEntity>? = null,
    var primaryGame: GameEntity? = null,

    var gameList: List<GameEntity>? = null,
    var verticalSlideSubject: SubjectEntity? = null,
    var horizontalSlideSubject: SubjectEntity? = null,
    var gallerySubject: SubjectEntity? = null,
    var gallerySlideSubject: SubjectEntity? = null,

    var columnGame: GameEntity? = null,
    var columnCollectionSubject: SubjectEntity? = null,
    var spacing: Float? = null,
)
