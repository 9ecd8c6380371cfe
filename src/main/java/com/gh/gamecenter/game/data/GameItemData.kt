/*
 * Holds a mutable set of optional slots for one game list entry: up to three games, seven
 * subjects, a recommend list, a link list, a rating and one or many exposure events. Every field
 * starts as null, so readers must check each slot they use.
 */
package com.gh.gamecenter.game.data

import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity

class GameItemData {
    var gameEntity: GameEntity? = null
    var subjectEntity: SubjectEntity? = null
    var secondSubjectEntity: SubjectEntity? = null
    var subjectRecommendList: List<SubjectRecommendEntity>? = null
    var secondGameEntity: GameEntity? = null
    var linkList: List<LinkEntity>? = null
    var thirdSubjectEntity: SubjectEntity? = null
    var fourthSubjectEntity: SubjectEntity? = null
    var thirdGameEntity: GameEntity? = null
    var fifthSubjectEntity: SubjectEntity? = null
    var sixthSubjectEntity: SubjectEntity? = null
    var seventhSubjectEntity: SubjectEntity? = null
    var rating: Float? = null
    var exposureEvent: ExposureEvent? = null
    var exposureEvents: ArrayList<ExposureEvent>? = null
}
