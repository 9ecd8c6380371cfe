/*
 * One display row of the comment list; the shown builders set a single field per row to mark its
 * kind and leave the rest null.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

data class CommentItemData(
        val articleDetail: ArticleDetailEntity? = null,
        var commentTop: CommentEntity? = null,
        var commentNormal: CommentEntity? = null,
        var filter: Boolean? = null,
        var errorConnection: Boolean? = null,
        var errorEmpty: Boolean? = null,
        var footer: Boolean? = null
)
