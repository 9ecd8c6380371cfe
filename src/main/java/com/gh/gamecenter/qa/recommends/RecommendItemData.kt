package com.gh.gamecenter.qa.recommends

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity

// 问答-推荐-列表项数据：回答 | 换一批 | 推荐关注列表
data class RecommendItemData(
    var answer: AnswerEntity? = null,
    var refresh: Any? = null,
    var followList: List<SuggestedFollowEntity>? = null
)
