package com.gh.gamecenter.qa.answer

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ghyx.game.R
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.getColorById
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity

class CommunityAnswerItemViewHolder(val binding: CommunityAnswerItemBinding) :
        BaseAnswerOrArticleItemViewHolder(binding.root) {

    fun bindAnswer(entity: AnswerEntity, entrance: String, path: String) {
        bindAnswerCompact(entity, false, entrance, path)
    }

    /**
     * 紧凑版
     */
    fun bindAnswerCompact(entity: AnswerEntity, isCompact: Boolean, entrance: String, path: String) {
        hideForumNameAndWidenVote()
        bindDetails(entity, entrance, path)
        bindAnswer(entity, entrance)
        if (isCompact) {
            // This runs after bindDetails because bindDetails sets the content colour, and the
            // compact colour must override it.
            applyCompactTextLayout()
        }
    }

    fun bindArticle(entity: ArticleEntity, entrance: String, path: String) {
        // Articles skip hideForumNameAndWidenVote, so the forum row keeps its layout visibility.
        bindDetails(entity.transformAnswerEntity(), entrance, path)
        bindArticle(entity, entrance)
    }

    /**
     * 隐藏版块名称，投票评论栏撑满宽度
     */
    private fun hideForumNameAndWidenVote() {
        binding.forumNameLl.visibility = View.GONE
        // The cast assumes the vote bar's parent is a LinearLayout. MATCH_PARENT is the same
        // constant on every LayoutParams class.
        binding.includeVoteAndComment.root.layoutParams = (binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams).apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            leftMargin = 0
            rightMargin = 0
        }
    }

    private fun applyCompactTextLayout() {
        binding.title.visibility = View.GONE
        binding.content.apply {
            textSize = 14f
            setLineSpacing(DisplayUtils.sp2px(binding.root.context, 4f).toFloat(), 1.0f)
            setTextColor(getColorById(R.color.text_333333))
            maxLines = 3
        }
    }

    private fun bindDetails(entity: AnswerEntity, entrance: String, path: String) {
        binding.answer = entity
        binding.userAvatar.display(entity.user.border, entity.user.icon, entity.user.auth?.icon)
        // The images and videos go into the image container, which sizes them itself.
        binding.imageContainer.bindData(entity, entrance, path)

        val user = entity.user

        // A tap on the badge name goes through the icon's click handler.
        binding.badgeNameText.setOnClickListener {
            binding.badgeIcon.performClick()
        }
        binding.badgeIcon.setOnClickListener {
            DialogUtils.showBadgeDialog(binding.root.context, user.badge,
                    DialogUtils.ConfirmListener {

                        var fixPath = path
                        // A path not listed here is reported unchanged. The 问题详情 and 折叠答案 branch
                        // also keeps it as is.
                        when (path) {
                            "标签专栏-热门" -> {
                                fixPath = "问题标签详情-热门"
                            }
                            "标签专栏-精华" -> {
                                fixPath = "问题标签详情-精华"
                            }
                            "专栏-热门" -> {
                                fixPath = "问答-专栏详情-热门"
                            }
                            "专栏-精华" -> {
                                fixPath = "问答-专栏详情-精华"
                            }
                            "游戏详情-动态" -> {
                                fixPath = "游戏详情-热门回答"
                            }
                            "问答-推荐-按精选", "问答-推荐-按时间" -> {
                                fixPath = "问答-推荐"
                            }
                            "问题详情", "折叠答案" -> {
                                fixPath = path
                            }
                        }

                        MtaHelper.reportEvent("进入徽章墙_用户记录", fixPath, "${user.name}（${user.id}）")
                        MtaHelper.reportEvent("徽章中心", "进入徽章中心", fixPath)
                        DirectUtils.openBadge(binding.root.context, user.id, user.name, user.icon)
                    })
        }

        val userListener = View.OnClickListener {
            DirectUtils.openUserHome(binding.root.context, entity.user.id, entrance, path)
        }

        binding.userAvatar.setOnClickListener(userListener)
        binding.userNameText.setOnClickListener(userListener)

        if (!entity.read) {
            // The post defers the check until the title has been laid out; lineCount is 0 before
            // layout, and then the unread hint simply stays hidden.
            binding.title.post {
                if (binding.title.lineCount > 0) {
                    // The hint's left margin is set to the width of the title's last line, so it
                    // sits just after the final character.
                    val lastLineWidth = binding.title.layout.getLineWidth(binding.title.lineCount - 1)
                    val layoutParams = (binding.unreadHint.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.setMargins(lastLineWidth.toInt(), 0, 0, DisplayUtils.dip2px(18f))
                    }
                    binding.unreadHint.layoutParams = layoutParams
                    binding.unreadHint.visibility = View.VISIBLE
                }
            }
        } else {
            // View holders are recycled, so a read item must hide a hint left visible by an
            // earlier unread item.
            binding.unreadHint.visibility = View.GONE
        }

        // 如果是从收藏页进入，且回答被屏蔽，回答链接处显示删除线
        if (itemView.context is CollectionActivity && !entity.active) {
            // Assigning flags replaces every paint flag, including anti-aliasing. The else branch
            // must reset them, or a recycled holder keeps the strike-through.
            binding.content.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.hint))
        } else {
            binding.content.paint.flags = Paint.ANTI_ALIAS_FLAG
            binding.content.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_666666))
        }
        binding.executePendingBindings()
    }
}
