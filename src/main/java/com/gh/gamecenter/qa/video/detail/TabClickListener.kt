/*
 * Tab-click callback that logs the detail-tab event for position 0 and the comment-tab event for
 * any other position.
 */
package com.gh.gamecenter.qa.video.detail

import com.gh.common.util.BbsTracker

internal object TabClickListener : (Int) -> Unit {
    override fun invoke(pos: Int) {
        if (pos == 0) {
            BbsTracker.logEventSimple("click_detail_tab")
        } else {
            BbsTracker.logEventSimple("click_comment_tab")
        }
    }
}
