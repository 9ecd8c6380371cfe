/*
 * Logs a tracking event whenever a game icon picture is deleted, regardless of which picture.
 */
package com.gh.gamecenter.game.upload

import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.suggest.SuggestPicAdapter

internal object DeleteIconListener : SuggestPicAdapter.OnPicDeleteListener {
    override fun onPicDeleted(pic: String?) {
        TrackUtils2.onEvent("游戏上传", "游戏图标", "删除图片")
    }
}
