/*
 * Saves, looks up and removes comment drafts, either by draft entity or by string key.
 */
package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.CommentDraft

interface CommentDraftDao {

    fun saveDraft(draft: CommentDraft)

    fun removeDraft(draft: CommentDraft): Int

    fun removeDraftByKey(draft: String)

    fun getDraft(draft: String): CommentDraft?
}
