/*
 * Holds the data for a game detail item as a data class with var properties, so each section can
 * be assigned after construction; every property starts as null except update, which starts as an
 * empty string.
 */
package com.gh.gamecenter.gamedetail.fuli

import com.gh.gamecenter.entity.GameDetailContact
import com.gh.gamecenter.entity.GameDetailServer
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.entity.NewsEntity
import com.gh.gamecenter.entity.ToolBoxEntity
import com.gh.gamecenter.qa.entity.AnswerEntity

data class FuLiItemData(
    var notice: List<NewsEntity>? = null,
    var article: List<NewsEntity>? = null,
    var fuLiDesc: GameDetailContact? = null,
    var tools: List<ToolBoxEntity>? = null,
    var libao: List<LibaoEntity>? = null,
    var server: GameDetailServer? = null,
    var answer: List<AnswerEntity>? = null,
    var update: String? = "",
)
