/*
 * Click handler that opens the video author's badge dialog. Only on confirm does it log two
 * tracking events and open the badge share page, passing the author's id, name and icon.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.VideoEntity

/**
 * 点击后弹出用户徽章对话框
 */
internal class DetailPlayerViewUpdateViewDetailClosure(private val playerView: DetailPlayerView, private val videoEntity: VideoEntity): View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.showBadgeDialog(playerView.context, videoEntity.user.badge, object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                // The first argument is the joined event name; the last identifies the author as
                // name（id）.
                TrackUtils2.trackEvent("进入徽章墙" + "_" + "用户记录", "视频详情", "${videoEntity.user.name}（${videoEntity.user.id}）")
                TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "视频详情")
                AppRouter.openBadgeShare(playerView.context, videoEntity.user.id, videoEntity.user.name, videoEntity.user.icon, )
            }
        })
    }
}
