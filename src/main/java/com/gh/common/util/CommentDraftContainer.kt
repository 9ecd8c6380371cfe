package com.gh.common.util

import com.gh.gamecenter.room.AppDatabase
import com.gh.gamecenter.room.dao.CommentDraftDao
import com.fenrovio.assistant.HaloApp

object CommentDraftContainer {
    /**
     * Built on first access. Every later access reuses the same DAO.
     */
    val commentDraftDao: CommentDraftDao by lazy { AppDatabase.getInstance(HaloApp.getInstance().application).commentDraftDao() }

    /** The same DAO under the name the comment screens read. */
    val draftDao: CommentDraftDao
        get() = commentDraftDao
}
