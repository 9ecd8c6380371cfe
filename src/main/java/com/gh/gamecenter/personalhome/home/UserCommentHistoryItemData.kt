/*
 * Each row the view model builds holds just one of these: a featured-comment block, a title, or a
 * single comment.
 */
package com.gh.gamecenter.personalhome.home

import com.gh.gamecenter.personalhome.rating.MyRating

data class UserCommentHistoryItemData(
        val excellentComments: List<MyRating>? = null,
        val title: String? = null,
        val normalComment: MyRating? = null
)
