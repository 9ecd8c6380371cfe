/*
 * Stateless singleton task that calls clear on the history database's video DAO.
 */
package com.gh.gamecenter.video.detail

import com.gh.common.history.HistoryDatabase

object VideoDetailContainerViewModelDeleteAttentionCacheVideoClosure:() -> Unit{

    override fun invoke() {
        HistoryDatabase.getInstance().videoDao().clear()
    }
}
