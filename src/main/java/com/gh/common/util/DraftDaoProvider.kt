/*
 * Fetches the comment-draft DAO from the app database, reached through the application context on
 * every call.
 */
package com.gh.common.util

import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.room.AppDatabase
import com.gh.gamecenter.room.dao.CommentDraftDao

/**
 * The draft tables of the app database.
 */
object DraftDaoProvider {

    fun getCommentDraftDao(): CommentDraftDao =
            AppDatabase.getInstance(HaloApp.getInstance().application).commentDraftDao()
}
