/*
 * Share callback for a forum video. onSuccess reports the share to the view's viewModel only for
 * the two labels checked, and onCancel logs a cancel event.
 */
package com.gh.gamecenter.qa.video.detail

import com.gh.common.util.ShareUtils
import com.gh.gamecenter.entity.ForumVideoEntity

class ShareResultListener(private val forumVideoEntity: ForumVideoEntity,  private val view: ForumTopVideoView) : ShareUtils.ShareActionListener {
    override fun onSuccess(label: String) {
        if (label == "短信" || label == "复制链接") {
            view.viewModel?.share(forumVideoEntity)
        }
    }

    override fun onCancel() {
        view.trackEvent("取消分享")
    }

}
