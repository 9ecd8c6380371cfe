/*
 * Runs one entry of the fragment's more menu, chosen by the entry's text. A text containing 收藏
 * toggles the favourite for a logged-in user, or sends a guest to login. The exact text 投诉 opens
 * the complaint dialog after a login check. Any other text shares the video. Each branch except
 * complaint also logs an event to TrackUtils2 and to the visible video view, if there is one.
 */
package com.gh.gamecenter.video.detail

import android.view.View

import com.gh.common.util.ComplaintDialog
import com.gh.common.util.LoginUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.runIfLoginInFragment
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.user.UserManager

/** Handles a click on an entry of the "more" menu, keyed by the entry's text. */
internal class VideoDetailContainerFragmentShowMoreMenuDialogInlinedLetLambda1 constructor(private val video: VideoEntity, private val outer: VideoDetailContainerFragment, private val targetView: View) : (String) -> Unit {
    override fun invoke(text: String) {
        // The tracking label comes from the view model's current video, which may differ from the
        // captured video; null name or id are passed to combine as they are.
        val gameIdInfo = StringUtils.combine(outer.mViewModel.currentDisplayingVideo?.gameName, outer.mViewModel.currentDisplayingVideo?.id)
        // This is a substring test, so any entry text that contains 收藏 takes this branch.
        if (text.contains("收藏")) {
            if (UserManager.getInstance().isLoggedIn) {
                // The captured video's current state picks the action: if it is already a
                // favourite, the favourite is removed, and if not, it is added.
                if (video.me.isVideoFavorite) {
                    TrackUtils2.trackEvent("视频详情", "更多-取消收藏", gameIdInfo)
                    outer.findVisibleVideoViewByPosition()?.let {
                        it.recordMta("更多-取消收藏")
                        it.uploadVideoStreamingPlaying("更多-取消收藏")
                    }
                    outer.mViewModel.undoCollect()
                } else {
                    TrackUtils2.trackEvent("视频详情", "更多-收藏", gameIdInfo)
                    outer.findVisibleVideoViewByPosition()?.let {
                        it.recordMta("更多-收藏")
                        it.uploadVideoStreamingPlaying("更多-收藏")
                    }
                    outer.mViewModel.collect()
                }
            } else {
                outer.findVisibleVideoViewByPosition()?.let {
                    it.uploadVideoStreamingPlaying("更多-收藏-跳转登录")
                }
                // The callback's onLogin is empty, so logging in here does not itself add the
                // favourite.
                LoginUtils.requireLoginAndNavigate(
                        outer.context, "(视频详情)", object : LoginUtils.LoginCallback {
                    override fun onLogin() {
                    }
                })
            }
        } else if (text == "投诉") {
            // The dialog opens only once the fragment's login check passes; the video id is
            // captured when the lambda is made.
            outer.runIfLoginInFragment("视频详情") {
                ComplaintDialog.show(video.id)
            }
        } else {
            outer.share()
            TrackUtils2.trackEvent("视频详情", "更多-分享", gameIdInfo)
            outer.findVisibleVideoViewByPosition()?.let {
                it.recordMta("更多-分享")
                it.uploadVideoStreamingPlaying("更多-分享")
            }
        }
    }
}
