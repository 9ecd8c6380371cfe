/*
 * Callback that reports an option chosen for a comment, identified by a tag string.
 */
package com.gh.gamecenter.qa.comment

import com.gh.gamecenter.entity.CommentEntity

interface OnCommentOptionClickListener {
    fun onOptionClick(entity: CommentEntity, tag: String)
}
