package com.gh.gamecenter.qa

/**
 * Forum kind: the two forum values match community.type; the *_INSERT values are the "type" sent
 * when a post or question video poster is inserted into that forum kind.
 */
enum class BbsType(val value: String) {
    GAME_BBS("game_bbs"),
    OFFICIAL_BBS("official_bbs"),
    GAME_BBS_ARTICLE_INSERT("game_bbs_article_insert"),
    GAME_BBS_QUESTION_INSERT("game_bbs_question_insert"),
    OFFICIAL_BBS_ARTICLE_INSERT("official_bbs_article_insert"),
    OFFICIAL_BBS_QUESTION_INSERT("official_bbs_question_insert")
}
