package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.base.BaseViewHolder
import com.gh.common.util.BbsTracker
import com.gh.common.util.DimensUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils2
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import org.greenrobot.eventbus.EventBus

class ForumHomeViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Toggles the like state of a post after login; for question posts it opens
     * the answer-invite page instead.
     */
    internal inner class LikeClickListener(private val answer: AnswerEntity,
                                           private val source: String,
                                           private val position: Int?,
                                           private val tabPrefix: String) : View.OnClickListener {

        override fun onClick(view: View) {
            if (isBlocked(answer.active)) {
                return
            }
            // The debounce is keyed by the like container's id, so taps within 1000 ms of the last
            // accepted one are dropped before login is checked.
            DimensUtils.runIfNotDebounced(R.id.container_like, 1000L) {
                // Tracking, voting and the invite page run only once the user is logged in.
                LoginUtils.requireLoginAndNavigate(itemView.context, source) {
                    // Detail-page likes are logged only when a list position is known. The
                    // location is 1-based, so position 0 is logged as 1.
                    if (source.contains("论坛详情") && position != null) {
                        BbsTracker.logLike(
                                trackPage = "click_forum_detail_like",
                                otherUserId = answer.user.id ?: "",
                                otherBbsId = answer.id ?: "",
                                otherBbsType = when (answer.type) {
                                    "question" -> "提问帖"
                                    "community_article" -> "帖子"
                                    "video" -> "视频帖"
                                    else -> "提问帖评论"
                                },
                                bbsLocation = position + 1,
                                zoneId = answer.bbs.id,
                                zoneName = if (answer.bbs.type == "official_bbs") "综合论坛" else "游戏论坛",
                                pageTab = "$tabPrefix".plus("tab")
                        )
                    }
                    // Question posts have no like. The same button opens the answer-invite page
                    // for them.
                    if (answer.type != "question") {
                        TrackUtils2.trackEntrance(source.toBbsEntrance(), source.entranceTab, "点赞图标")
                        // The button's checked state picks the action: unchecked sends a vote,
                        // checked cancels it.
                        if (!likeButton.isChecked) {
                            vote(answer)
                        } else {
                            cancelVote(answer)
                        }
                    } else {
                        TrackUtils2.trackEntrance(source.toBbsEntrance(), source.entranceTab, "邀请回答")
                        view.context.startActivity(QuestionsInviteActivity.createIntent(
                                view.context,
                                QuestionsDetailEntity(id = answer.id, title = answer.questions.title, description = answer.questions.description, images = answer.images),
                                source))
                    }
                }
            }
        }
    }

    /**
     * Follows the post's author after login, logs the click for the community, forum-search and
     * forum-detail sources, and switches the item to its followed state.
     */
    internal inner class FollowClickListener(private val source: String, private val userId: String, private val sourceId: String, private val pageName: String, private val pageId: String, private val tabPrefix: String, private val answer: AnswerEntity) : View.OnClickListener {
        override fun onClick(p0: View?) {
            DimensUtils.runIfNotDebounced(R.id.concernBtn, 1000L) {
                LoginUtils.requireLoginAndNavigate(itemView.context, source) {
                    if (source == "社区") {
                        BbsTracker.logUserContent(
                                "click_for_you_follow",
                                userId,
                                sourceId
                        )
                    }
                    if (source == "论坛首页+(搜索)") {
                        BbsTracker.logFollow(
                                "关注用户",
                                pageName,
                                pageId,
                                userId
                        )
                    }
                    if (source == "论坛详情") {
                        BbsTracker.logTabView(
                            "click_forum_detail_follow",
                            userId,
                            sourceId,
                            "$tabPrefix".plus("tab"),
                            pageName,
                            pageId
                        )
                    }
                    // This block runs only after the follow request succeeds, so the UI changes
                    // only on success.
                    followUser(answer) {
                        // Setting the flag on the entity keeps the followed state when the item is
                        // bound again.
                        answer.me.follower = true
                        binding.concernBtn.visibility = View.GONE
                        binding.followedUserTv.visibility = View.VISIBLE
                        // The separator is placed before the time because the followed label now
                        // appears in front of it.
                        binding.time.text = " · ${binding.time.text}"
                        ToastUtils2.showDefaultToast("关注成功")
                        // Other screens that listen for EBUserFollow can update this user's follow
                        // state.
                        EventBus.getDefault().post(EBUserFollow(userId, true))
                    }
                }
            }
        }
    }

    /**
     * Opens the inline video in fullscreen and sets up the new fullscreen player from the same
     * entity.
     */
    private class FullscreenClickListener(
            private val videoView: ArticleItemVideoView,
            private val orientationUtils: OrientationUtils,
            private val holder: ForumHomeViewHolder,
            private val entity: ForumVideoEntity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // startWindowFullscreen returns a different player instance. Every setting below is
            // applied to that instance, not the inline one.
            val originPlayer = videoView.startWindowFullscreen(holder.itemView.context, true, true)
            val player = originPlayer as? ArticleItemVideoView
            // If the player is not an ArticleItemVideoView, fullscreen is abandoned after logging,
            // and no orientation change or tracking happens.
            if (player == null) {
                DimensUtils.logContent("全屏失败，请向技术人员提供具体的操作步骤")
                return
            }
            orientationUtils.resolveByClick()
            // The uuid is copied so the fullscreen player is tied to the same item as the inline
            // view.
            player.uuid = videoView.uuid
            player.setVideoEntity(entity)
            player.updateThumb(entity.poster)
            player.startMuteStatusPolling()
            player.showSeekControls()
            // Both events are tracked through the inline view.
            videoView.trackAction("开始播放")
            videoView.trackAction("点击全屏")
        }
    }

    /**
     * Restores the orientation when fullscreen is left and tracks the exit.
     */
    private class VideoQuitListener(
            private val orientationUtils: OrientationUtils,
            private val videoView: ArticleItemVideoView
    ) : GSYSampleCallBack() {

        override fun onQuitFullscreen(url: String?, vararg objects: Any) {
            orientationUtils.backToProtVideo()
            videoView.trackAction("退出全屏")
        }
    }
}
