/*
 * Inserts a watched video into the history database. It catches any Throwable, so a failed write
 * never reaches the caller.
 */
package com.gh.gamecenter.video.detail

import com.gh.common.history.HistoryDatabase
import com.gh.gamecenter.entity.MyVideoEntity

class VideoDetailContainerViewModelAddHistoryRecordClosure(private val videoHistory: MyVideoEntity):() -> Unit{

    override fun invoke() {
        try  {
            HistoryDatabase.getInstance().videoDao().insert(videoHistory)
        } catch (ignored: Throwable) {
        }
    }
}
