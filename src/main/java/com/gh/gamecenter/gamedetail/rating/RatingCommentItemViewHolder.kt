package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.ImageUtils
import com.gh.common.util.NewsUtils
import com.gh.common.util.SpanBuilder
import com.gh.common.util.TextHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.util.showAutoOrientation
import com.gh.common.util.visibilityOrGone
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.ghyx.game.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

class RatingCommentItemViewHolder(private val binding: RatingCommentItemBinding) :
        BaseRecyclerViewHolder<Any>(binding.root) {

    fun getBinding(): RatingCommentItemBinding {
        return binding
    }

    fun setContent(commentData: RatingComment, entity: GameEntity?, position: Int, entrance: String, path: String) {
        binding.run {
            val context = itemView.context
            // 内容
            val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
            val matcher = pattern.matcher(commentData.content)
            if (matcher.find()) {
                content.setTextWithHighlightedTextWrappedInsideWrapper(TextHelper.getTagSpannable(commentData.content, R.color.theme_font), copyClickedText = true)
            } else {
                content.setTextWithHighlightedTextWrappedInsideWrapper(commentData.content, copyClickedText = true)
            }
            binding.entity = commentData
            // 头像
            avatarBorderView.display(commentData.user.border, commentData.user.icon, commentData.user.auth?.icon)

            // 编辑
            if (commentData.isEditContent == null) {
                // 没改过
                time.setTextColor(ContextCompat.getColor(context, R.color.text_999999))
                time.text = if (commentData.ignore) {
                    val ignoreTimeText = NewsUtils.getFormattedTime(commentData.time) + "    保护期评论不计入总分"
                    SpanBuilder(ignoreTimeText)
                        .setImageSpan(ignoreTimeText.length - 12, ignoreTimeText.length - 11, R.drawable.ic_ignore_rating_tips)
                        .setForegroundColor(context, ignoreTimeText.length - 10, ignoreTimeText.length, R.color.text_666666)
                        .spannable
                } else {
                    NewsUtils.getFormattedTime(commentData.time)
                }
            } else if (commentData.isEditContent!!) {
                // 改了内容
                time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
                time.text = if (commentData.ignore)
                    NewsUtils.getFormattedTime(commentData.time) + " 保护期间修改评论 >"
                else
                    NewsUtils.getFormattedTime(commentData.time) + " 已修改 >"
            } else {
                time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
                time.text = if (commentData.ignore)
                    NewsUtils.getFormattedTime(commentData.time) + " 保护期间修改评论"
                else
                    NewsUtils.getFormattedTime(commentData.time) + " 已修改"
            }
            // 用户徽章
            if (commentData.user.badge != null) {
                sdvUserBadge.visibility = View.VISIBLE
                tvBadgeName.visibility = View.VISIBLE
                ImageUtils.display(sdvUserBadge, commentData.user.badge!!.icon)
                tvBadgeName.text = commentData.user.badge!!.name
            } else {
                sdvUserBadge.visibility = View.GONE
                tvBadgeName.visibility = View.GONE
            }
            avatarBorderView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda2(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            ninthTextView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda3(binding, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            sdvUserBadge.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda4(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            tvBadgeName.setOnClickListener(RatingCommentItemViewHolderSetContentClosure1x7(binding))
            imageView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda5(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            time.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda6(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            // 版本
            if (entity != null && entity.apk.size > 0 && entity.apk[0].version == commentData.gameVersion) {
                version.text = "当前版本"
            } else {
                version.text = "版本：" + commentData.gameVersion
            }
            // 评论身份（我的、精彩、客服）
            if (commentData.me.isCommented) {
                badge.visibility = View.VISIBLE
                badge.text = "我的评论"
                badge.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f)
            } else if (commentData.order > 0 && commentData.isWonderful) {
                badge.visibility = View.VISIBLE
                badge.text = "精彩评论"
                badge.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_FFB749), ContextCompat.getColor(context, R.color.text_FF6D3C), 5f)
            } else if (commentData.isServiceComment) {
                badge.visibility = View.VISIBLE
                badge.text = "客服"
                badge.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f)
            } else {
                badge.visibility = View.GONE
            }

            // 回复
            if (commentData.replyData != null) {
                // An AtomicReference lets the async badge subscriber read the placeholder built
                // here on the main thread after the io-thread mapping finishes.
                val placeHolderStringBuilder = AtomicReference<SpannableStringBuilder?>()
                // The placeholder uses four spaces before the colon to reserve room for the badge
                // icon; it is shown only if the badge load succeeds, otherwise the text stays as
                // set by earlier binds until the subscriber writes it.
                placeHolderStringBuilder.set(buildReplyText(context, commentData.replyData?.user?.name + "    ：" + commentData.replyData?.content, commentData))

                // The service badge on the reply is toggled for every bind so recycled rows do not
                // keep it.
                contentBadge.visibilityOrGone = commentData.replyData!!.isService
                contentBadge.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f)
                replyContent.movementMethod = CustomLinkMovementMethod.getInstance()
                replyContent.setHighlightColor(Color.TRANSPARENT)

                // 回复者有徽章时异步加载徽章图标
                if (commentData.replyData!!.user.badge != null) {
                    // The subscription is not disposed, so a recycled holder can still receive
                    // this result for an earlier comment.
                    Single.just(commentData.replyData!!.user.badge?.icon)
                            .map(RatingCommentItemViewHolderSetContentClosure1x1(context))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RatingCommentItemViewHolderSetContentInlinedRunLambda1(binding, context, placeHolderStringBuilder, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position), { it.printStackTrace() })
                } else {
                    // Without a badge no space is reserved, so the name is followed directly by
                    // the colon.
                    placeHolderStringBuilder.set(buildReplyText(context, commentData.replyData?.user?.name + "：" + commentData.replyData?.content, commentData))
                    replyContent.text = placeHolderStringBuilder.get()
                }
            }

            // 编辑展示
            if (!commentData.active) {
                if (commentData.audit) {
                    audit.text = "您修改后的评论已提交，小助手将尽快审核~"
                } else {
                    // 自定义文本操作
                    val spannableStringBuilder = SpannableStringBuilder("您的评论因违反了《星云盒子评论规则》暂时被隐藏~ 去修改")
                    spannableStringBuilder.setSpan(RatingCommentItemViewHolderSetContentClosure1x10(context), 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(RatingCommentItemViewHolderSetContentInlinedRunLambda7(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position), spannableStringBuilder.length - 3, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    audit.text = spannableStringBuilder
                    // Without a link movement method the clickable spans in audit.text would not
                    // receive taps.
                    audit.movementMethod = LinkMovementMethod()
                }
            }
        }
    }

    /**
     * Maps an entrance tag to a page name for reporting; unknown tags give an empty string.
     */
    internal fun toPageName(tag: String): String {
        return when (tag) {
            "游戏详情：介绍" -> "游戏详情-玩家评论"
            "游戏详情：评分" -> "游戏详情-评论列表"
            "折叠评论" -> "折叠评论"
            "评论详情" -> "游戏评论详情"
            else -> ""
        }
    }

    private fun buildReplyText(context: Context, textContent: String, comment: RatingComment): SpannableStringBuilder {
        // The name is the prefix of textContent, so its length bounds the bold, coloured, sized
        // range; a null reply user or name throws here.
        val spanBuilder = SpanBuilder(textContent).setForegroundColor(context, 0, comment.replyData?.user?.name!!.length, R.color.text_333333)
                .setBold(0, comment.replyData?.user?.name!!.length)
                .setAbsoluteSize(0, comment.replyData?.user?.name!!.length, 13).spannable

        return TextHelper.getSpannable(context, spanBuilder)
                .apply {
                    if (comment.replyData!!.isService) {
                        // A service reply indents the first line by 34dp so the text clears the
                        // service badge drawn over its start.
                        setSpan(LeadingMarginSpan.Standard(34F.dpToPx(), 0), 0, length, 0)
                    } else {
                        // A zero margin is set explicitly so a recycled TextView does not keep the
                        // service indent.
                        setSpan(LeadingMarginSpan.Standard(0, 0), 0, length, 0)
                    }
                }
    }

    /**
     * Own comments offer edit and copy, others complaint and copy; each item passes its own label
     * to the callback, which the click handler also uses to dismiss the popup.
     */
    internal fun showMorePopWindow(v: View, isCommented: Boolean, callback: (type: String) -> Unit) {
        val hints = if (isCommented) arrayListOf("修改", "复制") else arrayListOf("投诉", "复制")
        val inflater = LayoutInflater.from(v.context)
        val layout = inflater.inflate(R.layout.game_comment_hint, null)
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A non-null background lets the outside-touch and back dismissal work on older platform
        // versions.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        // Focusable lets the back key close the popup instead of reaching the activity.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val container = layout.findViewById<LinearLayout>(R.id.container)
        hints.forEachIndexed { _, text ->
            val item = inflater.inflate(R.layout.game_comment_hint_item, container, false)
            container.addView(item)
            val hitText = item.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            hitText.text = text
            item.setOnClickListener(RatingCommentItemViewHolderShowMorePopWindowClosure2(callback, text, popupWindow))
        }
        popupWindow.showAutoOrientation(v)
    }
}
