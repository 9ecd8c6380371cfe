package com.gh.gamecenter.qa.answer

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ghyx.game.R
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DensityUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils2
import com.gh.common.util.DialogUtils
import com.gh.common.util.getAppColor
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity

class AnswerViewHolder2(val binding: CommunityAnswerItemBinding) : CommunityVoteViewHolder(binding.root) {

    fun bind(answer: AnswerEntity, entrance: String, path: String) {
        bindWithStyle(answer, false, entrance, path)
    }

    fun bindWithStyle(answer: AnswerEntity, isDetail: Boolean, entrance: String, path: String) {
        adjustVoteLayout()
        bindAnswer(answer, entrance, path)
        bindCommendAndVote(answer, entrance, null, null)

        if (isDetail) {
            styleContent()
        }
    }

    private fun adjustVoteLayout() {
        binding.forumNameLl.visibility = View.GONE
        val lp = (binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            leftMargin = 0
            rightMargin = 0
        }
        binding.includeVoteAndComment.root.layoutParams = lp
    }

    private fun styleContent() {
        binding.title.visibility = View.GONE
        binding.content.textSize = 14F
        binding.content.setLineSpacing(DensityUtils.dpToPxFloat(binding.root.context, 4F), 1F)
        binding.content.setTextColor(getAppColor(R.color.text_333333))
        binding.content.maxLines = 3
    }

    fun bindArticle(articleEntity: ArticleEntity, entrance: String, path: String) {
        bindAnswer(articleEntity.transformAnswerEntity(), entrance, path)
        bindCommendAndVote(articleEntity, entrance, null)
    }

    private fun bindAnswer(answer: AnswerEntity, entrance: String, path: String) {
        binding.answer = answer
        binding.executePendingBindings()
        val user = answer.user

        binding.avatarBorder.display(answer.user.border, answer.user.icon, answer.user.auth?.icon)
        binding.imageContainer.bindData(answer, entrance, path)

        // 给标题加上问题/视频标签图标
        val sb = SpannableStringBuilder()
        when (answer.type) {
            "question" -> {
                sb.append(SpanTextBuilder("  ${binding.title.text}").setDrawableSpan(0, 1, R.drawable.ic_ask_label).build())
            }
            else -> sb.append(binding.title.text)
        }

        if (answer.passVideos.isNotEmpty() && answer.images.isNotEmpty()) {
            val passVideosSpan = SpanTextBuilder("  ").setDrawableSpan(1, 2, R.drawable.ic_article_video_label).build()
            sb.append(passVideosSpan)
        }

        binding.title.text = sb

        binding.gameNameView.setOnClickListener {
            binding.gameIconView.performClick()
        }
        binding.gameIconView.setOnClickListener {
            DialogUtils.showBadgeDialog(binding.root.context, user.badge, object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    val tempPath: String
                    tempPath = when (path) {
                        "标签专栏-热门" -> "问题标签详情-热门"
                        "标签专栏-精华" -> "问题标签详情-精华"
                        "专栏-热门" -> "问答-专栏详情-热门"
                        "专栏-精华" -> "问答-专栏详情-精华"
                        "游戏详情-动态" -> "游戏详情-热门回答"
                        "问答-推荐-按精选", "问答-推荐-按时间" -> "问答-推荐"
                        "问题详情", "折叠答案" -> path
                        else -> path
                    }
                    TrackUtils2.trackEvent("进入徽章墙_用户记录", tempPath, "${user.name}（${user.id}）")
                    TrackUtils2.trackEvent("徽章中心", "进入徽章中心", tempPath)
                    BrowserLauncher.openBadgeShare(binding.root.context, user.id, user.name, user.icon)
                }
            })
        }

        val startUserOnClickListener: (View) -> Unit = {
            BrowserLauncher.openUserHomePage(binding.root.context, answer.user.id, entrance, path)
        }

        binding.avatarBorder.setOnClickListener(startUserOnClickListener)
        binding.userNameView.setOnClickListener(startUserOnClickListener)

        if (answer.read) {
            binding.unreadHint.visibility = View.GONE
        } else {
            binding.title.post {
                if (binding.title.lineCount > 0) {
                    val lastLineWidth = binding.title.layout.getLineWidth(binding.title.lineCount - 1)// 获取最后一行宽度
                    // 给未读提示设置左边距
                    (binding.unreadHint.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(lastLineWidth.toInt(), 0, 0, DensityUtils.dpToPx(18F))
                        binding.unreadHint.layoutParams = this
                    }
                    binding.unreadHint.visibility = View.VISIBLE
                }
            }
        }

        if (!answer.active && itemView.context is CollectionActivity) {
            binding.content.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.hint))
        } else {
            binding.content.paint.flags = Paint.ANTI_ALIAS_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_666666))
        }
        binding.executePendingBindings()
    }
}
