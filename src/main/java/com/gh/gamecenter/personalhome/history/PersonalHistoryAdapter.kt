/*
 * Shows a user's activity feed on the personal home page as a RecyclerView list built on
 * BaseListAdapter's dataList. getItemViewType maps each position to a footer, a game-rating card
 * or a general history card, and onCreateViewHolder and onBindViewHolder create and bind the
 * matching holder. General cards go through bindHistoryItem, which calls bindVideo to set up an
 * inline player. Rating cards go through bindRatingItem, which keeps expanded text in
 * expandedStates by adapter position and calls mListViewModel to like or unlike a comment.
 * mListViewModel also supplies the footer's loading state, and taps on a card go to
 * itemClickCallback.
 */
package com.gh.gamecenter.personalhome.history

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TimeUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.fromHtml
import com.gh.common.util.logContent
import com.gh.common.util.runIfLogin
import com.gh.common.util.setExpandableText
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.ListBindingViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding
import com.gh.gamecenter.databinding.UserHistoryItemBinding
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.forum.home.ArticleItemVideoView
import com.gh.gamecenter.personalhome.PersonalHistoryViewHolder
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import java.util.regex.Pattern

/**
 * 个人主页 -> 个人中心的动态列表adapter
 */
class PersonalHistoryAdapter(context: Context,
                             val mListViewModel: HistoryViewModel,
                             val mEntrance: String,
                             private val itemClickCallback: (item: PersonalHistoryEntity, position: Int) -> Unit) : BaseListAdapter<PersonalHistoryEntity>(context) {

    /**
     * Any view type other than the footer and game comment types gets the general history layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FOOTER -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            TYPE_GAME_COMMENT -> {
                val view = mLayoutInflater.inflate(R.layout.personal_home_rating, parent, false)
                ListBindingViewHolder(PersonalHomeRatingBinding.bind(view))
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.user_history_item, parent, false)
                PersonalHistoryViewHolder(UserHistoryItemBinding.bind(view))
            }
        }
    }

    /**
     * Binding picks its method from the holder's class, not from the view type, so each layout
     * must keep its own holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is PersonalHistoryViewHolder -> bindHistoryItem(holder, position)
            holder is ListBindingViewHolder -> bindRatingItem(holder, position)
            holder is FooterViewHolder -> {
                holder.initItemPadding()
                holder.initFooterViewHolder(mListViewModel, loading, loadFailed, listOver)
            }
        }
    }

    /**
     * A null or empty list shows nothing, not even the footer; otherwise one extra slot is added
     * for the footer, so 5 entries give 6 items and position 5 is the footer.
     */
    override fun getItemCount(): Int {
        return if (dataList == null || dataList.isEmpty()) {
            0
        } else {
            dataList.size + 1
        }
    }

    /**
     * The footer test comes first so that dataList is never indexed at the extra footer position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            TYPE_FOOTER
        } else if (dataList[position].type == "game_comment") {
            TYPE_GAME_COMMENT
        } else {
            TYPE_COMMON
        }
    }

    private fun bindHistoryItem(holder: PersonalHistoryViewHolder, position: Int) {
        // The entity is read at holder.adapterPosition, while the margin, top line and click
        // callback below use the position argument.
        val historyEntity = dataList[holder.adapterPosition]
        holder.bind(historyEntity, mEntrance)
        // The image container takes an AnswerEntity, so the history entry's media, id, community
        // and status are copied into one, with a null status becoming "pending".
        val answerEntity = AnswerEntity().apply {
            images = historyEntity.images
            imagesInfo = historyEntity.imagesInfo
            videos = historyEntity.videos
            type = historyEntity.type
            id = historyEntity.id
            communityId = historyEntity.community.id
            communityName = historyEntity.community.name
            status = historyEntity.status ?: "pending"
        }
        holder.binding.imageContainer.bindData(answerEntity, mEntrance)
        bindVideo(holder.binding, historyEntity.transformForumVideoEntity())

        holder.binding.let { binding ->
            (binding.userIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the first card gets a zero top margin, and its top line is also hidden
                // below; every other card gets 11dp.
                topMargin = if (position == 0) {
                    0
                } else {
                    11f.dpToPxFromApp()
                }
                binding.userIcon.layoutParams = this
            }

            binding.personalHistory = historyEntity
            binding.topLine.setGoneIf(position == 0)
            binding.forumNameLl.setVisibleIf(historyEntity.community.id.isNotEmpty())

            val user = historyEntity.user
            val authIcon = user?.auth?.icon
            binding.userIcon.display(user?.border, user?.icon, authIcon)
            // Pending bindings are applied now so that titleTv already holds the bound title when
            // it is read below to append the video label.
            binding.executePendingBindings()

            if (historyEntity.type == "community_article") {
                // A community article with both approved videos and images gets two spaces
                // appended to its title, with the video label icon drawn over the second space
                // (index 1 to 2).
                if (historyEntity.passVideos.isNotEmpty() && historyEntity.images.isNotEmpty()) {
                    val sourceText = binding.titleTv.text
                    val after = SpanTextBuilder("  ")
                            .addImageSpan(1, 2, R.drawable.ic_article_video_label)
                            .build()
                    binding.titleTv.text = SpannableStringBuilder().append(sourceText).append(after)
                }
            }


            // Pending and failed entries get a " · " separator after the action text; any other
            // status gets none.
            val divide = when (historyEntity.status) {
                "pending", "fail" -> " · "
                else -> ""
            }
            binding.userCommand.text = getEditActionText(historyEntity.type, historyEntity.isEdit) + divide

            // A tap on the title is passed on to the whole card, so it reaches itemClickCallback.
            binding.titleTv.setOnClickListener {
                holder.itemView.performClick()
            }
            // The date and avatar listeners are set only when a user is present; a tap on the date
            // acts as a tap on the avatar, which shows the badge dialog, and that dialog's action
            // opens the badge share page.
            if (user !== null) {
                binding.dateTv.setOnClickListener {
                    binding.avatarImage.performClick()
                }
                binding.avatarImage.setOnClickListener {
                    DialogUtils.showWearBadgeDialog(mContext, user.badge) {
                        AppRouter.openBadgeShare(mContext, user.id, user.name, user.icon)
                    }
                }
            }
            binding.userIcon.setOnClickListener {
                // 拦截点击，不触发条目点击
            }
            binding.userCommand.setOnClickListener {
                // 拦截点击，不触发条目点击
            }
            holder.itemView.setOnClickListener {
                itemClickCallback(historyEntity, position)
            }
        }
    }

    /**
     * An entity with an empty URL hides both players and stops here; otherwise only one player is
     * shown and set up.
     */
    private fun bindVideo(binding: UserHistoryItemBinding, forumVideoEntity: ForumVideoEntity) {
        if (forumVideoEntity.url.isEmpty()) {
            binding.horizontalVideoView.visibility = View.GONE
            binding.verticalVideoView.visibility = View.GONE
            return
        }
        val videoInfo = forumVideoEntity.videoInfo
        val currentVideoView: ArticleItemVideoView
        // A taller-than-wide video uses the vertical player, so 720x1280 goes vertical while
        // 1080x1080 or 1280x720 goes horizontal.
        if (videoInfo.height > videoInfo.width) {
            binding.horizontalVideoView.visibility = View.GONE
            binding.verticalVideoView.visibility = View.VISIBLE
            currentVideoView = binding.verticalVideoView
        } else {
            binding.horizontalVideoView.visibility = View.VISIBLE
            binding.verticalVideoView.visibility = View.GONE
            currentVideoView = binding.horizontalVideoView
        }
        // mContext is cast to Activity, so this throws ClassCastException if the adapter was built
        // with a non-Activity context; orientation tracking starts disabled.
        val orientationUtils = OrientationUtils(mContext as Activity, currentVideoView)
        orientationUtils.isEnable = false

        // The player is set up without touch gestures or auto-rotation, caches while it plays,
        // releases on audio focus loss, does not loop and uses the custom full-screen icons; the
        // callback gets the same OrientationUtils and view.
        GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(forumVideoEntity.url)
                .setRotateViewAuto(false)
                .setCacheWithPlay(true)
                .setRotateWithSystem( false)
                .setReleaseWhenLossAudio(true)
                .setLooping(false)
                .setShowFullAnimation(false)
                .setEnlargeImageRes(R.drawable.ic_game_detail_enter_full_screen)
                .setShrinkImageRes(R.drawable.ic_game_detail_exit_full_screen)
                .setVideoAllCallBack(VideoFullscreenCallback(orientationUtils, currentVideoView))
                .build(currentVideoView)

        currentVideoView.setVideoEntity(forumVideoEntity)
        currentVideoView.updateThumb(forumVideoEntity.poster)
        currentVideoView.setDuration(forumVideoEntity.duration)

        currentVideoView.setVideoStatus(forumVideoEntity.status)


        // Going full screen stops with a log message if no full-screen player comes back or it is
        // not an ArticleItemVideoView; otherwise the new player gets the same uuid, entity and
        // thumbnail, starts mute polling and shows seek controls, and two actions are tracked on
        // the inline player.
        currentVideoView.fullscreenButton.setOnClickListener {
            val playerView = currentVideoView.startWindowFullscreen(mContext, true, true) ?: run {
                logContent("全屏失败，请向技术人员提供具体的操作步骤")
                return@setOnClickListener
            }
            if (playerView !is ArticleItemVideoView){
                logContent("全屏失败，请向技术人员提供具体的操作步骤")
                return@setOnClickListener
            }
            orientationUtils.resolveByClick()

            playerView.uuid = currentVideoView.uuid
            playerView.setVideoEntity(forumVideoEntity)
            playerView.updateThumb(forumVideoEntity.poster)
            playerView.startMuteStatusPolling()
            playerView.showSeekControls()
            currentVideoView.trackAction("开始播放")
            currentVideoView.trackAction("点击全屏")
        }
    }

    /**
     * Binds a game-rating card: user avatar, collapsible comment text, action line, game link and
     * vote button.
     */
    private fun bindRatingItem(holder: ListBindingViewHolder, position: Int) {
        val realPosition = holder.adapterPosition
        val historyEntity = dataList[realPosition]
        holder.binding.personalHistory = historyEntity
        holder.binding.userIcon.display(historyEntity.user?.border, historyEntity.user?.icon, historyEntity.user?.auth?.icon)
        // Positions missing from expandedStates read as false, so a card shows 3 lines unless it
        // was expanded before at that adapter position.
        val maxLines = if (expandedStates.get(holder.adapterPosition)) {
            Int.MAX_VALUE
        } else {
            3
        }
        holder.binding.content.setExpandMaxLines(maxLines)
        holder.binding.content.setIsExpanded(maxLines == Int.MAX_VALUE)
        val content = historyEntity.comment.content
        // find() looks anywhere in the text for a non-blank tag followed by at least one more
        // character: "<tag>Fun</tag>great game" gets tag highlighting, while "<tag>Fun</tag>"
        // alone falls through to plain text.
        val m = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(content)
        if (m.find()) {
            val spannableStringBuilder = HighlightTextUtils.highlightTags(content, R.color.theme_font)
            holder.binding.content.setExpandableText(spannableStringBuilder, handleClick = true)
        } else {
            holder.binding.content.setExpandableText(content, handleClick = true)
        }
        // Expanding stores true for this position; nothing here ever stores false again.
        holder.binding.content.setExpandCallback(object : ExpandTextView.ExpandCallback {
            override fun onExpand() {
                expandedStates.put(holder.adapterPosition, true)
            }
        })

        // The action line fills the string resource with the formatted time and the game name,
        // then parses it as HTML.
        holder.binding.userCommand.text = mContext.getString(R.string.personal_home_rating_command,
                TimeUtils2.formatTime(historyEntity.time),
                historyEntity.comment.game.name).fromHtml()

        holder.binding.userCommand.setOnClickListener {
            GameDetailActivity.startWithGameId(mContext, historyEntity.comment.game.id, mEntrance)
        }

        holder.binding.root.setOnClickListener {
            itemClickCallback(historyEntity, position)
        }

        // The vote needs a login first. The button's checked state decides between like and
        // unlike, and the count, checked state and entity change only in the success callback;
        // unliking a count of 1 gives 0, shown as empty text.
        holder.binding.vote.setOnClickListener {
            mContext.runIfLogin(mEntrance) {
                if (!holder.binding.vote.isChecked) {
                    mListViewModel.likeComment(historyEntity.comment.game.id, historyEntity.comment.id) {
                        val count = historyEntity.count.vote + 1
                        holder.binding.vote.text = count.toString()
                        holder.binding.vote.isChecked = true
                        historyEntity.count.vote = count
                        historyEntity.me.isVoted = true
                    }
                } else {
                    mListViewModel.cancelLike(historyEntity.comment.game.id, historyEntity.comment.id) {
                        val count = historyEntity.count.vote - 1
                        holder.binding.vote.text = if (count == 0) "" else count.toString()
                        holder.binding.vote.isChecked = false
                        historyEntity.count.vote = count
                        historyEntity.me.isVoted = false
                    }
                }
            }
        }
    }

    /**
     * The view type numbers only need to differ from each other.
     */
    companion object {
        private const val TYPE_GAME_COMMENT = 22

        private const val TYPE_COMMON = 100

        private const val TYPE_FOOTER = 101
        /**
         * Turns an activity type into its action phrase; unknown types give an empty string.
         */
        fun getActionText(type: String): String {
            return when (type) {
                "community_article_vote" -> "赞同了帖子"
                "answer" -> "发布了回答"
                "question" -> "提交了问题"
                "answer_vote" -> "赞同了回答"
                "community_article" -> "发布了帖子"
                "video" -> "发布了视频"
                "update-answer" -> "更新了回答"
                "follow_question" -> "关注了问题"
                else -> ""
            }
        }

        /**
         * Same as getActionText, except that edited answers, questions and community articles get
         * the "modified" wording.
         */
        fun getEditActionText(type: String, isEdit: Boolean): String {
            return when (type) {
                "community_article_vote" -> "赞同了帖子"
                "answer" -> if (isEdit) "修改了回答" else "发布了回答"
                "question" -> if (isEdit) "修改了问题" else "提交了问题"
                "answer_vote" -> "赞同了回答"
                "community_article" -> if (isEdit) "修改了帖子" else "发布了帖子"
                "video" -> "发布了视频"
                "update-answer" -> "更新了回答"
                "follow_question" -> "关注了问题"
                else -> ""
            }
        }
    }

    /**
     * Expanded state of rating cards, keyed by adapter position and written by the expand callback
     * in bindRatingItem.
     */
    val expandedStates: SparseBooleanArray = SparseBooleanArray()
}
