/*
 * Handles a video player leaving fullscreen by restoring portrait orientation and recording the
 * exit on the article video view.
 */
package com.gh.gamecenter.personalhome.history

import com.gh.gamecenter.forum.home.ArticleItemVideoView
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class VideoFullscreenCallback(
        private val utils: OrientationUtils,
        private val view: ArticleItemVideoView
) : GSYSampleCallBack() {

    /**
     * The url and extra objects are ignored.
     */
    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
        utils.backToProtVideo()
        view.trackAction("退出全屏")
    }
}
