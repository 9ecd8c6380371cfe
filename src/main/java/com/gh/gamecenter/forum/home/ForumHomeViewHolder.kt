/*
 * Binds one forum feed item (answer, question, article or video post) into a data-bound card and
 * wires its taps to tracking and navigation. bindAnswer and bindArticle are the entry points: each
 * first fills the card through bindAnswerView, then binds the footer through bindCommendAndVote
 * with entrance and path merged into one string. bindAnswerView also hands the video, if any, to
 * bindVideo, which picks a portrait or landscape player and sets it up. The inner listener classes
 * close over a single entity, so the card must be rebound whenever its entity changes. They read
 * and update the shared binding and vote icon when a like or follow succeeds.
 */
package com.gh.gamecenter.forum.home

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import com.gh.base.BaseActivity
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils2
import com.gh.common.util.TrackerUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppDrawable
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.qa.answer.CommunityVoteViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.gh.base.BaseViewHolder
import com.gh.common.util.DimensUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils2
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import org.greenrobot.eventbus.EventBus

/**
 * Reuses the vote and comment footer of CommunityVoteViewHolder and adds the card body, the video
 * players and the follow button held in binding.
 */
class ForumHomeViewHolder(val binding: CommunityAnswerItemBinding) : CommunityVoteViewHolder(binding.root) {

    /**
     * Fills every part of the card above the footer from one AnswerEntity. The entrance received
     * here is the raw, unmerged value, so the tracking checks below compare it with == rather than
     * contains.
     */
    private fun bindAnswerView(entity: AnswerEntity, entrance: String, path: String) {
        binding.answer = entity
        binding.executePendingBindings()

        // 头像框
        binding.userAvatar.display(entity.user.border, entity.user.icon, entity.user.auth?.icon)

        /**
         * 标题/摘要
         * */
        binding.forumNameTv.text = entity.bbs.name

        // Answers show up to three lines of body text and every other type shows two. The text is
        // hidden when there is nothing to show, so the card does not keep an empty gap.
        binding.content.maxLines = if (entity.type == "answer") 3 else 2
        if (entity.type == "answer") {
            binding.content.setGoneIf(entity.content.isEmpty())
            binding.content.text = entity.content
            // The two leading spaces leave room for the label icon. For a title "How?" the text
            // becomes "  How?", the span over index 0 swaps the first space for the icon, and the
            // second space stays as the gap before the title.
            val content = "  ${entity.questions.title}"
            // 提问帖标签
            getAppDrawable(R.drawable.ic_ask_label)?.let {
                it.setBounds(0, 0, 16F.dpToPxFromApp(), 16F.dpToPxFromApp())
                // The bounds are set before wrapping the drawable, so the span draws it at 16dp
                // square no matter what size the resource is. Answers put the label on
                // questionTitle, while questions put it on the main title.
                binding.questionTitle.text = android.text.SpannableStringBuilder(content).apply { setSpan(com.gh.common.view.CenterImageSpan(it), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        } else if (entity.type == "question") {
            binding.content.setGoneIf(entity.questions.description.isNullOrEmpty())
            binding.content.text = entity.questions.description
            val content = "  ${entity.questions.title}"
            // 问答标签
            getAppDrawable(R.drawable.ic_ask_label)?.let {
                it.setBounds(0, 0, 16F.dpToPxFromApp(), 16F.dpToPxFromApp())
                binding.title.text = android.text.SpannableStringBuilder(content).apply { setSpan(com.gh.common.view.CenterImageSpan(it), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        } else {
            // Non-question types reset visibility to VISIBLE first, because a recycled view may
            // still be GONE from an earlier bind. Only video posts hide the body again, when their
            // description is empty.
            binding.content.visibility = View.VISIBLE
            if (entity.type == "video") {
                binding.content.setGoneIf(entity.des.isEmpty())
            } else {
                binding.content.visibility = View.VISIBLE
            }

            // Posts with approved videos get the video label appended after the title, unlike the
            // ask label, which goes before it. The image sits at index 1 to 2 of the two-space
            // string, so one space separates it from the title.
            if (entity.passVideos.isNotEmpty()) {
                val content = "  "
                // 视频贴标签
                val tag = SpanTextBuilder(content)
                    .imageRes(1, 2, R.drawable.ic_article_video_label)
                    .build()
                binding.title.text = SpannableStringBuilder()
                    .append(entity.questions.title).append(tag)
            } else {
                binding.title.text = entity.questions.title
            }
        }

        /**
         * 图片
         * */
        binding.imageContainer.bindData(entity, entrance, path)

        /**
         * 视频
         * */
        bindVideo(entity.transformForumVideoEntity())

        val user = entity.user

        // Maps the content type to the label sent with the avatar, nickname and follow events. Any
        // type not listed, including "answer", is reported as a question comment.
        val type = when (entity.type) {
            "video" -> {
                "视频帖"
            }
            "community_article" -> {
                "帖子"
            }
            "question" -> {
                "提问帖"
            }
            else -> {
                "提问帖评论"
            }
        }

        // A user with no id is tracked as an empty string rather than skipping the event.
        val userId = user.id ?: ""
        val bbsId = entity.bbs.id
        // Any forum type other than "official_bbs" is reported as a game forum.
        val bbsType = if (entity.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"

        // The game name has no handler of its own, so a tap on it runs the icon's handler. This
        // keeps both views on one tracking and dialog path.
        binding.gameNameView.setOnClickListener {
            binding.gameIconView.performClick()
        }

        // Opens the user's badge dialog. The badge is logged differently depending on whether the
        // card is shown in the community feed or on a forum detail page. Confirming the dialog
        // logs two events and then opens the badge share page for this user.
        binding.gameIconView.setOnClickListener {
            if (entrance == "社区") {
                BbsTracker.logBadgeClick(user.badge?.name ?: "")
            }

            if (entrance == "论坛详情") {
                BbsTracker.logBadge(user.badge?.name ?: "", bbsId, bbsType)
            }

            DialogUtils.showBadgeDialog(binding.root.context, user.badge, object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    TrackUtils2.onEvent("进入徽章墙_用户记录", path, "${user.name}（${user.id}）")
                    TrackUtils2.onEvent("徽章中心", "进入徽章中心", path)
                    AppRouter.openBadgeShare(binding.root.context, user.id, user.name, user.icon)
                }
            })
        }

        binding.userAvatar.setOnClickListener {
            if (entrance == "社区") {
                BbsTracker.logUserContent("click_for_you_profile_photo", userId, type)
            }

            if (entrance == "论坛详情") {
                BbsTracker.logTabView("click_forum_detail_profile_photo", userId, type, "${path}tab", bbsId, bbsType)
            }
            // This generic event uses the merged entrance and path, while the BbsTracker calls
            // above use the raw entrance.
            TrackUtils2.onEvent(toBbsEntrance(BaseActivity.mergeEntranceAndPath(entrance, path)), getEntranceTab(BaseActivity.mergeEntranceAndPath(entrance, path)), "用户头像")
            AppRouter.openUserHome(binding.root.context, entity.user.id, 1, entrance, path)
        }


        binding.userNameView.setOnClickListener {
            if (entrance == "社区") {
                BbsTracker.logUserContent("click_for_you_nickname", userId, type)
            }

            if (entrance == "论坛详情") {
                BbsTracker.logTabView("click_forum_detail_nickname", userId, type, "${path}tab", bbsId, bbsType)
            }

            TrackUtils2.onEvent(toBbsEntrance(BaseActivity.mergeEntranceAndPath(entrance, path)), getEntranceTab(BaseActivity.mergeEntranceAndPath(entrance, path)), "用户名字")
            AppRouter.openUserHome(binding.root.context, entity.user.id, 1, entrance, path)
        }

        // The listener receives, in order, the raw entrance, the user id, the type label, the
        // forum id, the forum type label, the path and the entity. Its parameter names are matched
        // by position, so pageName holds the forum id and pageId the forum type label.
        binding.concernBtn.setOnClickListener(FollowClickListener(entrance, userId, type, bbsId, bbsType, path, entity))

        // A second flush applies any binding changes made while the views above were being set up.
        binding.executePendingBindings()
    }

    /**
     * A blank URL hides both players, so a recycled card never shows the previous item's video.
     */
    private fun bindVideo(entity: ForumVideoEntity) {
        val binding = binding
        if (entity.url.isEmpty()) {
            binding.horizontalVideoView.visibility = View.GONE
            binding.verticalVideoView.visibility = View.GONE
        } else {
            val videoInfo = entity.videoInfo

            // The orientation is chosen by comparing height and width. For example, 1080x1920 uses
            // the vertical player, while 1920x1080 and square videos such as 720x720 use the
            // horizontal one.
            val videoView = if (videoInfo.height > videoInfo.width) {
                binding.horizontalVideoView.visibility = View.GONE
                binding.verticalVideoView.visibility = View.VISIBLE
                binding.verticalVideoView
            } else {
                binding.horizontalVideoView.visibility = View.VISIBLE
                binding.verticalVideoView.visibility = View.GONE
                binding.horizontalVideoView
            }

            // The cast requires the item to be hosted directly in an Activity context. With any
            // other context it throws ClassCastException.
            val orientationUtils = OrientationUtils(itemView.context as Activity, videoView)
            // Automatic rotation is turned off, so the screen rotates only through resolveByClick
            // when entering fullscreen and backToProtVideo when leaving it.
            orientationUtils.isEnable = false // 关闭自动旋转
            // 设置播放源和播放参数
            GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setUrl(entity.url)
                    .setRotateViewAuto(false)
                    .setCacheWithPlay(true)
                    .setRotateWithSystem(false)
                    .setReleaseWhenLossAudio(true)
                    .setLooping(false)
                    .setShowFullAnimation(false)
                    .setEnlargeImageRes(R.drawable.ic_game_detail_enter_full_screen)
                    .setShrinkImageRes(R.drawable.ic_game_detail_exit_full_screen)
                    .setVideoAllCallBack(VideoQuitListener(orientationUtils, videoView))
                    .build(videoView)

            // Entity, poster, duration and status are set after build(), and they are set on every
            // bind, so reused players show the current post's data.
            videoView.setVideoEntity(entity)
            videoView.updateThumb(entity.poster)
            videoView.setDuration(entity.duration)
            videoView.setVideoStatus(entity.status)

            // A new OrientationUtils is created for each bind and shared by the fullscreen and
            // quit listeners, so entering and leaving fullscreen act on the same instance.
            videoView.fullscreenButton.setOnClickListener(FullscreenClickListener(videoView, orientationUtils, this, entity))
        }
    }

    /**
     * Receives the merged entrance-and-path string from bindAnswer. For questions, the footer
     * turns into an answer prompt and an invite button instead of comment and like counts. Every
     * other type falls through to the single-argument bindAnswer.
     */
    override fun bindCommendAndVote(entity: AnswerEntity, entrance: String, path: String?, position: Int?) {
        when (entity.type) {
            "question" -> {
                // A question with no answers shows "我来回答" in place of the count, and a tap on it
                // is tracked under that name further down.
                if (entity.questions.answerCount > 0) {
                    commentCount.text = entity.questions.answerCount.toString()
                } else {
                    commentCount.text = "我来回答"
                }

                voteCount.text = "邀请回答"
                voteIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.community_invite_follow))
            }
            else -> bindAnswer(entity)
        }

        // 所属版块
        if (entity.bbs.type == "official_bbs") {
            // Official forums show their own icon with no corner badge. Game forums show the
            // game's icon and subscript, and both can be null.
            forumIcon?.displayGameIcon(entity.bbs.icon, null)
        } else {
            forumIcon?.displayGameIcon(entity.bbs.game?.icon, entity.bbs.game?.iconSubscript)
        }

        // Logs the tap, then opens the detail page of the forum this post belongs to.
        forumName.setOnClickListener {
            TrackUtils2.onEvent(toBbsEntrance(entrance), getEntranceTab(entrance), entity.bbs.name)
            itemView.context.startActivity(ForumDetailActivity.createIntent(itemView.context, entity.bbs.id, entrance))
            TrackerUtils.logForumClick(entity.bbs.id, "文章外所属论坛")
        }

        // forumNameContainer is nullable, so the larger tap area is wired only when the layout has
        // it. When it is wired, it forwards the tap to forumName.
        forumNameContainer?.setOnClickListener {
            forumName.performClick()
        }

        // Tracks the comment tap first, then routes by content type to the matching detail screen.
        // Types outside the four listed navigate nowhere.
        commentCountContainer.setOnClickListener {
            // The tap is dropped when checkEntityAvailable returns true for the commentable and
            // active flags.
            if (checkEntityAvailable(entity.commentable, entity.active)) return@setOnClickListener

            // Here entrance is the merged string, so contains is used instead of equality. The
            // event is sent only when a feed position is known.
            if (entrance.contains("论坛详情") && position != null) {
                val userId = entity.user.id ?: ""
                val contentId = entity.id ?: ""
                val type = when (entity.type) {
                    "video" -> {
                        "视频帖"
                    }
                    "community_article" -> {
                        "帖子"
                    }
                    "question" -> {
                        "提问帖"
                    }
                    else -> {
                        "提问帖评论"
                    }
                }

                // The zero-based adapter position is sent one-based, so the first card is reported
                // as 1.
                BbsTracker.logContentAction("click_forum_detail_comment", userId, contentId, type, position + 1,
                        entity.bbs.id, if (entity.bbs.type == "official_bbs") "综合论坛" else "游戏论坛", "${path}tab", when (entity.type) {
                    "video" -> "视频帖评论"
                    "community_article" -> "帖子评论"
                    else -> "提问帖评论"
                })
            }

            when (entity.type) {
                "answer" -> {
                    itemView.context.startActivity(NewQuestionDetailActivity.intentBuilder
                            .createAnswerCommentIntent(it.context, entity.questions.id, entity.id
                                    ?: "", entrance, ""))
                }
                "question" -> {
                    if (entity.questions.answerCount == 0) {
                        TrackUtils2.onEvent(toBbsEntrance(entrance), getEntranceTab(entrance), "我来回答")
                    }

                    itemView.context.startActivity(NewQuestionDetailActivity.intentBuilder.createCommentIntent(it.context, entity.questions.id, entrance, ""))
                }
                "community_article" -> {
                    // If the post carries no forum id, the user's current community supplies it,
                    // so the detail screen always gets a forum id.
                    val bbsEntity = if (entity.bbs.id.isNotEmpty()) {
                        entity.bbs
                    } else {
                        UserManager.getInstance().getCommunity()
                    }
                    itemView.context.startActivity(ArticleDetailActivity.newIntent(itemView.context, CommunityEntity(bbsEntity.id, entity.communityName
                            ?: ""), entity.id ?: "", entrance, ""))
                    TrackUtils2.onEvent(toBbsEntrance(entrance), getEntranceTab(entrance), "评论图标")
                }
                "video" -> {
                    val bbsEntity = if (entity.bbs.id.isNotEmpty()) {
                        entity.bbs
                    } else {
                        UserManager.getInstance().getCommunity()
                    }

                    // The trailing true is passed to the video detail intent only from this
                    // comment tap, not from other entry points shown here.
                    itemView.context.startActivity(ForumVideoDetailActivity.createIntentWithPage(itemView.context, entity.id
                            ?: "", bbsEntity.id, true))
                }
            }
        }

        // 点赞
        voteCountContainer.setOnClickListener(LikeClickListener(entity, entrance, position, path ?: ""))
    }

    /**
     * Public entry point for answer-shaped items. The body receives the raw entrance, while the
     * footer receives it merged with the path. position defaults to null, which turns off the
     * position-based forum detail tracking.
     */
    fun bindAnswer(entity: AnswerEntity, entrance: String, path: String, position: Int? = null) {
        bindAnswerView(entity, entrance, path)
        bindCommendAndVote(entity, BaseActivity.mergeEntranceAndPath(entrance, path), path, position)
    }

    /**
     * Articles are turned into an answer shape for the card body. The original ArticleEntity is
     * passed to the three-argument bindCommendAndVote overload with the merged entrance.
     */
    fun bindArticle(entity: ArticleEntity, entrance: String, path: String, position: Int) {
        bindAnswerView(entity.transformAnswerEntity(), entrance, path)
        bindCommendAndVote(entity, BaseActivity.mergeEntranceAndPath(entrance, path), position)
    }


    /**
     * Toggles the like state of a post after login; for question posts it opens
     * the answer-invite page instead.
     */
    internal inner class LikeClickListener(private val answer: AnswerEntity,
                                           private val source: String,
                                           private val position: Int?,
                                           private val tabPrefix: String) : View.OnClickListener {

        /**
         * A deleted post, as reported by checkNotDeleted, ignores taps. Otherwise a tap within
         * 1000 ms of the last one keyed on container_like is dropped, and the action runs only
         * after login.
         */
        override fun onClick(view: View) {
            if (checkNotDeleted(answer.active)) {
                return
            }
            DimensUtils.runIfNotDebounced(R.id.container_like, 1000L) {
                LoginUtils.requireLoginAndNavigate(itemView.context, source) {
                    // source is the merged entrance, so detail-page likes are found by substring.
                    // As in the comment handler, the position is sent one-based.
                    if (source.contains("论坛详情") && position != null) {
                        BbsTracker.logLike(
                                "click_forum_detail_like",
                                answer.user.id ?: "",
                                answer.id ?: "",
                                when (answer.type) {
                                    "question" -> "提问帖"
                                    "community_article" -> "帖子"
                                    "video" -> "视频帖"
                                    else -> "提问帖评论"
                                },
                                position + 1,
                                answer.bbs.id,
                                if (answer.bbs.type == "official_bbs") "综合论坛" else "游戏论坛",
                                "$tabPrefix".plus("tab")
                        )
                    }
                    // The like toggle is driven by the vote icon's checked state, not by the
                    // entity. A checked icon means the next tap cancels the vote.
                    if (answer.type != "question") {
                        TrackUtils2.trackEntrance(toBbsEntrance(source), getEntranceTab(source), "点赞图标")
                        if (!voteIcon.isChecked) {
                            vote(answer)
                        } else {
                            cancelVote(answer)
                        }
                    } else {
                        // Question cards have no like. Their vote slot opens the invite page,
                        // built from the question's title, description and the item's images.
                        TrackUtils2.trackEntrance(toBbsEntrance(source), getEntranceTab(source), "邀请回答")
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
     * Follows the card's author after a debounced, login-gated tap. It first sends the tracking
     * event that matches the exact raw entrance, and updates the UI only in the success callback
     * of followUser.
     */
    internal inner class FollowClickListener(private val source: String, private val userId: String, private val sourceId: String, private val pageName: String, private val pageId: String, private val tabPrefix: String, private val answer: AnswerEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            DimensUtils.runIfNotDebounced(R.id.concernBtn, 1000L) {
                LoginUtils.requireLoginAndNavigate(itemView.context, source) {
                    if (source == "社区") {
                        BbsTracker.logUserContent(
                                "click_for_you_follow",
                                userId,
                                sourceId
                        )
                    }
                    // These three entrance checks use exact equality on the raw entrance, so an
                    // entrance that has a path merged into it matches none of them, and only the
                    // follow itself runs.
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
                    // The success block marks the entity as followed, so a later rebind of the
                    // same entity can reflect the change. It swaps the follow button for the
                    // followed label and posts EBUserFollow so other screens can update.
                    followUser(answer) {
                        answer.me.isFollower = true
                        binding.concernBtn.visibility = View.GONE
                        binding.followedUserTv.visibility = View.VISIBLE
                        // Prepends " · " to the current time text. The follow button is hidden in
                        // the same block, so this runs at most once per bind.
                        binding.time.text = " · ${binding.time.text}"
                        ToastUtils2.showDefaultToast("关注成功")
                        EventBus.getDefault().post(EBUserFollow(userId, true))
                    }
                }
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it takes the holder explicitly to reach
     * itemView's context.
     */
    private class FullscreenClickListener(
            private val videoView: ArticleItemVideoView,
            private val orientationUtils: OrientationUtils,
            private val holder: ForumHomeViewHolder,
            private val entity: ForumVideoEntity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The library creates a separate fullscreen player. If that player is not an
            // ArticleItemVideoView, a message is logged and the click does nothing more.
            val originPlayer = videoView.startWindowFullscreen(holder.itemView.context, true, true)
            val player = originPlayer as? ArticleItemVideoView
            if (player == null) {
                DimensUtils.logContent("全屏失败，请向技术人员提供具体的操作步骤")
                return
            }
            // The orientation change is applied only after a usable fullscreen player is
            // confirmed.
            orientationUtils.resolveByClick()
            // The inline player's uuid, entity and poster are copied over, so the fullscreen copy
            // is tied to the same video and post. Mute polling and seek controls are then started
            // on the copy only.
            player.uuid = videoView.uuid
            player.setVideoEntity(entity)
            player.updateThumb(entity.poster)
            player.startMuteStatusPolling()
            player.showSeekControls()
            videoView.trackAction("开始播放")
            videoView.trackAction("点击全屏")
        }
    }

    /**
     * Registered as the video callback in bindVideo, and shares its OrientationUtils with
     * FullscreenClickListener.
     */
    private class VideoQuitListener(
            private val orientationUtils: OrientationUtils,
            private val videoView: ArticleItemVideoView
    ) : GSYSampleCallBack() {

        /**
         * Returns the screen to portrait when fullscreen ends and logs the exit against the inline
         * player.
         */
        override fun onQuitFullscreen(url: String?, vararg objects: Any) {
            orientationUtils.backToProtVideo()
            videoView.trackAction("退出全屏")
        }
    }
}
