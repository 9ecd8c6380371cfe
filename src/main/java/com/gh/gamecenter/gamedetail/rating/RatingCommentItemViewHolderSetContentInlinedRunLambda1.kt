package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.view.CenterImageSpan
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * Consumer that receives the replied user's badge bitmap and places it, with a click target, into
 * the reply text held in ref; ref must already hold text containing that name.
 */
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda1<T>(private val binding: RatingCommentItemBinding, private val context: Context, private val ref: AtomicReference<SpannableStringBuilder?>, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : Consumer<Bitmap> {
    override fun accept(t: Bitmap) {
        applyIconSpan(t)
    }

    fun applyIconSpan(bitmap: Bitmap) {
        val drawable = BitmapDrawable(context.resources, bitmap)
        // Fixed 16dp square so the icon sits inline with the text; a bitmap drawable without
        // bounds would not be drawn at a usable size.
        drawable.setBounds(0, 0, 16F.dpToPx(), 16F.dpToPx())
        // The character following the replied user's name shows the badge icon
        ref.get()!!.setSpan(CenterImageSpan(drawable), comment.replyData?.user?.name!!.length + 2, comment.replyData?.user?.name!!.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click target covers the same single character as the icon, so tapping the badge
        // opens the badge dialog. Example: a name of length 4 gives span 6 to 7.
        ref.get()!!.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Unknown page titles map to an empty statistics label rather than failing.
                val statTitle = when (pageTitle) {
                    "游戏详情：介绍" -> "游戏详情-玩家评论"
                    "游戏详情：评分" -> "游戏详情-评论列表"
                    "评论详情" -> "游戏评论详情"
                    else -> ""
                }
                DialogUtils.showBadgeDialog(context, comment.replyData!!.user.badge, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        val name = comment.replyData?.user?.name
                        val id = comment.replyData?.user?.id
                        MtaHelper.reportEvent("进入徽章墙_用户记录", statTitle, "$name（$id）")
                        MtaHelper.reportEvent("徽章中心", "进入徽章中心", statTitle)
                        DirectUtils.openBadge(context, comment.replyData!!.user.id, comment.replyData!!.user.name, comment.replyData!!.user.icon)
                    }
                })
            }
        }, comment.replyData?.user?.name!!.length + 2, comment.replyData?.user?.name!!.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without a link movement method the ClickableSpan would never receive taps.
        binding.replyContent.movementMethod = CustomLinkMovementMethod.getInstance()
        // Text is set again after the spans are added so the view shows the updated builder.
        binding.replyContent.text = ref.get()
    }
}
