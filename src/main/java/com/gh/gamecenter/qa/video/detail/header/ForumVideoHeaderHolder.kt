/*
 * Binds a forum video post to the header of its detail page: the author avatar and name, the title
 * with an essence badge, the description, the original and activity tags, and the vote, favorite,
 * follow and share buttons. After binding, a posted step measures two heights for the content
 * container: collapsed (one title line) and expanded. It measures each one only while it is still
 * zero, then applies the current state. The expand button animates the container between these two
 * heights. expanded, collapsedHeight and expandedHeight are constructor vars that the holder
 * changes itself, and canAnimate stops a second animation from starting while one runs.
 */
package com.gh.gamecenter.qa.video.detail.header

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.base.BaseViewHolder
import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DialogBuilder
import com.gh.common.util.ShareUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.isPublishVersion
import com.gh.common.util.runIfNotDebounced
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.databinding.VideoDescTopBinding
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.qa.video.detail.VideoDetailViewModel
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import kotlin.math.max

/**
 * Heights passed as 0 mean not yet measured. Nonzero values are kept as given, and expanded sets
 * which height is applied first.
 */
class ForumVideoHeaderHolder(val binding: VideoDescTopBinding, var expanded: Boolean,
                             var collapsedHeight: Int, var expandedHeight: Int, val mVideoDetailViewModel: VideoDetailViewModel,
                             val mViewModel: VideoDescViewModel) : BaseViewHolder<Any>(binding.root) {

    /**
     * Set false from animation start to animation end. A tap in that window builds an animator but
     * never starts it.
     */
    @JvmField
    var canAnimate = true

    fun bind(entity: ForumVideoEntity) {
        binding.video = entity

        binding.authorBorderView.display(
            entity.user.border,
            entity.user.icon,
            entity.user.auth?.icon
        )

        // Pushes the bound values onto the views now, so the manual title and margin changes below
        // are not replaced when the binding applies later.
        binding.executePendingBindings()

        if (entity.original == "yes") {
            binding.originalTv.visibility = View.VISIBLE
            val layoutParams =
                binding.activityTagTv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = dpToPxFromApp(8F)
            binding.activityTagTv.layoutParams = layoutParams
        }

        if (entity.simplifyChoicenessStatus == "pass") {

            // The three leading spaces leave room for the badge: image(0, 1) swaps the first
            // character for the essence icon, leaving two spaces before the title.
            val span = SpanTextBuilder("   ${entity.title}")
            span.image(0, 1, R.drawable.ic_essence);

            binding.title.text = span.build()

        }

        // The heights are measured in a posted step because TextView layouts do not exist until
        // the views have been laid out.
        setupExpandToggle(entity)

        // A null bbs, or any type other than game_bbs, gives the second label.
        val bbsType = if (entity.bbs?.type == "game_bbs") {
            "游戏论坛"
        } else {
            "综合论坛"
        }
        // 用户信息点击事件
        binding.authorBorderView.setOnClickListener {
            BrowserLauncher.openUserHomePage(binding.root.context, entity.user.id, "视频详情", "")
            BbsTracker.logContentEvent(
                "click_detail_tab_profile_photo",
                entity.user.id,
                "视频贴",
                entity.bbs?.id ?: "",
                bbsType
            )
        }
        binding.userName.setOnClickListener {
            BrowserLauncher.openUserHomePage(binding.root.context, entity.user.id, "视频详情", "")
            BbsTracker.logContentEvent(
                "click_detail_tab_nickname",
                entity.user.id,
                "视频贴",
                entity.bbs?.id ?: "",
                bbsType
            )
        }
        binding.moreLayout.setOnClickListener {
            // Votes use a 2000 ms debounce keyed by the view id. Favorite and follow use the
            // default window.
            runIfNotDebounced(it.id, 2000L) {
                mViewModel.toggleVote()
                BbsTracker.logContentId("click_detail_tab_like", entity.user.id, "视频贴", entity.id, entity.bbs?.id ?: "", bbsType)
            }
        }

        // 收藏点击事件
        binding.infoLayout.setOnClickListener {
            runIfNotDebounced(it.id) {
                mViewModel.toggleFavorite()
                BbsTracker.logContentId("click_detail_tab_collect", entity.user.id, "视频贴", entity.id, entity.bbs?.id ?: "", bbsType)
            }
        }

        // 关注点击事件
        binding.followTv.setOnClickListener {
            // Clicks on the viewer's own post do nothing, and nothing is logged.
            if (entity.user.id != UserManager.getInstance().userId) {
                runIfNotDebounced(it.id) {
                    if (!entity.me.isFollower) {
                        mViewModel.toggleFollow()
                    } else {
                        // Unfollowing needs confirmation, and toggleFollow runs only from the
                        // confirm button. The tracking event below is logged either way.
                        DialogBuilder.showDialog(binding.followTv.context,
                            "提示", "确定要取消关注 ${entity.user.name} 吗？", "确定取消", "暂不取消",
                            {
                                mViewModel.toggleFollow()
                            })
                    }
                    BbsTracker.logContentEvent(
                        "click_detail_tab_follow",
                        entity.user.id,
                        "视频贴",
                        entity.bbs?.id ?: "",
                        bbsType
                    )
                }
            }
        }

        // 分享点击事件
        binding.extraLayout.setOnClickListener {
            share(entity)
            BbsTracker.logContentId("click_detail_tab_share", entity.user.id, "视频贴", entity.id, entity.bbs?.id ?: "", bbsType)
        }


        // 展开收缩按钮
        binding.expandMoreIv.setOnClickListener {
            // The event name is chosen from the state before the toggle.
            BbsTracker.logEventSimple(if (!expanded) "click_detail_tab_down" else "click_detail_tab_up")
            // A new animator is built on every click, and its direction comes from expanded at
            // click time.
            val animator = if (expanded) {
                ValueAnimator.ofInt(expandedHeight, collapsedHeight)
            } else {
                ValueAnimator.ofInt(collapsedHeight, expandedHeight)
            }

            animator.duration = 300
            animator.addUpdateListener {
                setContentHeight(it.animatedValue as Int)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    if (!expanded) {
                        // When expanding, all title lines are allowed at the start so the text
                        // shows as the height grows. When collapsing, the lines are cut only at
                        // the end.
                        binding.title.maxLines = Integer.MAX_VALUE
                    }
                    canAnimate = false
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (expanded) {
                        binding.title.maxLines = 1
                    }
                    // expanded flips only when the animation finishes. The icon turns to 180
                    // degrees when expanded and back to 0 when collapsed.
                    expanded = !expanded
                    binding.expandMoreIv.rotation = if (expanded) 180f else 0f
                    canAnimate = true
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })

            // When a tap is ignored here, its tracking event has already been logged above.
            if (canAnimate) {
                animator.start()
            }
        }
    }

    private fun setupExpandToggle(entity: ForumVideoEntity) {
        binding.root.post {
            // 收起时只显示标题第一行
            collapsedHeight = if (collapsedHeight == 0) {
                // getLineTop(1) gives the height of the first title line plus the compound
                // padding.
                measureTextHeight(binding.title, 1)
            } else {
                collapsedHeight
            }

            // 展开时包含标题、描述以及活动标签/原创标识的高度
            expandedHeight = if (expandedHeight == 0) {
                // Worked example: title lines to 60, description 40 plus an 8 top margin, a tag
                // row margin of 8, and max(tag 20, original 24) give 60 + 48 + 8 + 24 = 140.
                var height = measureTextHeight(binding.title)
                height += measureTextHeight(binding.desc)
                height += if (binding.desc.visibility == View.VISIBLE)
                    (binding.desc.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                else 0
                height += if (binding.activityTagTv.visibility == View.VISIBLE || binding.originalTv.visibility == View.VISIBLE)
                    (binding.activityTagTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                else 0
                if (binding.activityTagTv.visibility == View.VISIBLE || binding.originalTv.visibility == View.VISIBLE)
                    height += max(
                        measureTextHeight(binding.activityTagTv),
                        binding.originalTv.measuredHeight
                    )
                height
            } else {
                expandedHeight
            }

            // The container height is set from the stored state, so a holder created with expanded
            // true opens at full height.
            if (expanded) {
                binding.title.maxLines = Integer.MAX_VALUE
                setContentHeight(expandedHeight)
            } else {
                binding.title.maxLines = 1
                setContentHeight(collapsedHeight)
            }


            // A nonzero ellipsis count on the last visible line means the title is cut short, and
            // in that case the toggle is shown even without a description or tags.
            val count = binding.title.run {
                layout.getEllipsisCount(lineCount - 1)
            }

            // 有描述、活动标签、原创标识或标题被省略时才显示展开按钮
            val visible =
                entity.des.isNotEmpty() || entity.tagActivityName.isNotEmpty() || entity.original == "yes" || count != 0
            binding.expandMoreIv.setGoneIf(!visible)
        }
    }

    fun measureTextHeight(view: TextView, line: Int = 0): Int {
        if (view.visibility == View.GONE) return 0
        return view.layout?.run {
            getLineTop(if (line <= 0) view.lineCount else line) + (view.compoundPaddingTop +
                    view.compoundPaddingBottom)
        } ?: 0
    }

    fun setContentHeight(height: Int) {
        // The params are assigned back so the view requests a new layout with the new height.
        val layoutParams = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height
        binding.contentContainer.layoutParams = layoutParams
    }

    fun share(entity: ForumVideoEntity) {
        val imageUrl = entity.poster
        // 正式版与其他环境使用不同的分享地址
        val url = if (isPublishVersion()) {
            "https://m.videoshare.example/video/${entity.id}"
        } else {
            "https://resource.videoshare.example/page/video_play/video/video.html?video=${entity.id}"
        }
        // The holder's context must be an Activity, since the cast throws otherwise. The share
        // window is anchored to the activity's decor view.
        ShareUtils.getInstance(binding.root.context).showShareWindows(binding.root.context as Activity,
            (binding.root.context as Activity).window.decorView,
            url,
            imageUrl,
            entity.title,
            entity.des,
            ShareUtils.ShareEntrance.video,
            entity.id,
            object : ShareUtils.ShareActionListener {
                override fun onSuccess(label: String) {
                    // Only the SMS and copy-link labels report the share to the detail ViewModel.
                    // Other channels do not.
                    if ("短信" == label || "复制链接" == label) {
                        mVideoDetailViewModel.share(entity)
                    }
                }

                override fun onCancel() {

                }
            })
    }
}
