/*
 * Binds one rating comment into a RatingCommentItemBinding row and wires up every tap on it.
 * setContent fills the views from a RatingComment, builds the text spans, and creates small
 * listener, span and Rx helper objects that hold the comment, page path, game entity, entrance and
 * adapter position as they were at bind time. The reply badge icon is loaded in the background
 * with Picasso. The result then changes the same SpannableStringBuilder that was shown as a
 * placeholder, reached through an AtomicReference. replyBadgeDisposable is the only state the
 * holder keeps between binds. The popup menu and toPageName are shared by several of the helper
 * classes.
 */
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
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import io.reactivex.functions.Function
import java.io.IOException
import android.text.TextPaint
import android.text.style.ClickableSpan
import com.gh.common.util.getColorById
import com.gh.gamecenter.WebActivity
import io.reactivex.functions.Consumer
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.view.CenterImageSpan
import com.gh.base.BaseActivity
import com.gh.common.constant.Constants
import com.gh.common.util.OptionDialogHelper
import com.gh.common.util.SimpleRequestHelper
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.copyTextAndToast
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity
class RatingCommentItemViewHolder(private val binding: RatingCommentItemBinding) :
        BaseRecyclerViewHolder<Any>(binding.root) {

    /**
     * Subscription for the reply badge icon currently loading. setContent disposes it on every
     * bind before it may start a new one.
     */
    private var replyBadgeDisposable: Disposable? = null

    fun getBinding(): RatingCommentItemBinding {
        return binding
    }

    /**
     * Every view is written from commentData on each call, so a recycled holder shows only this
     * comment's state. path is the page label used for stats checks and for toPageName. entrance
     * is merged into the login path for complaints. position is passed on with the edit request so
     * the result can be matched back to this row.
     */
    fun setContent(commentData: RatingComment, entity: GameEntity?, position: Int, entrance: String, path: String) {
        binding.run {
            val context = itemView.context
            // 内容
            val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
            val matcher = pattern.matcher(commentData.content)
            // The pattern needs a "<tag>" holding at least one non-space character, followed by at
            // least one more character. Only then is the content run through
            // TextHelper.getTagSpannable in theme_font colour. Either way, tapping highlighted
            // text copies it.
            if (matcher.find()) {
                content.setTextWithHighlightedTextWrappedInsideWrapper(TextHelper.getTagSpannable(commentData.content, R.color.theme_font), copyClickedText = true)
            } else {
                content.setTextWithHighlightedTextWrappedInsideWrapper(commentData.content, copyClickedText = true)
            }
            // Hands the comment to the layout's data-binding variable, for any fields bound in the
            // layout itself.
            binding.entity = commentData
            // 头像
            avatarBorderView.display(commentData.user.border, commentData.user.icon, commentData.user.auth?.icon)

            // 编辑
            if (commentData.isEditContent == null) {
                // 没改过
                time.setTextColor(ContextCompat.getColor(context, R.color.text_999999))
                // Unedited protected comments get a fourteen-character suffix: four spaces and ten
                // characters. With length L, the range L-12..L-11 is the third space, which is
                // replaced by the tips icon. L-10..L colours the ten characters that follow the
                // spaces.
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
                // An edited comment ends in " >". The time click handler opens the edit log only
                // in this case (isEditContent == true).
                time.text = if (commentData.ignore)
                    NewsUtils.getFormattedTime(commentData.time) + " 保护期间修改评论 >"
                else
                    NewsUtils.getFormattedTime(commentData.time) + " 已修改 >"
            } else {
                // isEditContent == false uses the same orange colour but no arrow, and the time
                // click handler does nothing here.
                time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614))
                time.text = if (commentData.ignore)
                    NewsUtils.getFormattedTime(commentData.time) + " 保护期间修改评论"
                else
                    NewsUtils.getFormattedTime(commentData.time) + " 已修改"
            }
            // 用户徽章
            if (commentData.user.badge != null) {
                // Both the badge icon and the name are shown or hidden together. The badge is read
                // with !! after the null check, so it must not change between those reads.
                sdvUserBadge.visibility = View.VISIBLE
                tvBadgeName.visibility = View.VISIBLE
                ImageUtils.display(sdvUserBadge, commentData.user.badge!!.icon)
                tvBadgeName.text = commentData.user.badge!!.name
            } else {
                sdvUserBadge.visibility = View.GONE
                tvBadgeName.visibility = View.GONE
            }
            // These listeners are built anew on every bind, so each one holds the current comment,
            // path, entity, entrance and position, not those of an earlier row.
            avatarBorderView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda2(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            // A name tap reports its own event and then re-clicks the avatar. The avatar
            // listener's event and navigation then run as well.
            ninthTextView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda3(binding, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            sdvUserBadge.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda4(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            // A tap on the badge name is passed on as a click on avatarView.
            tvBadgeName.setOnClickListener(RatingCommentItemViewHolderSetContentClosure1x7(binding))
            imageView.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda5(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            time.setOnClickListener(RatingCommentItemViewHolderSetContentInlinedRunLambda6(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position))
            // 版本
            if (entity != null && entity.apk.size > 0 && entity.apk[0].version == commentData.gameVersion) {
                // "当前版本" is shown only when the game has at least one apk and the first apk's
                // version equals the comment's version. A null entity or an empty apk list falls
                // through to the "版本：" label.
                version.text = "当前版本"
            } else {
                version.text = "版本：" + commentData.gameVersion
            }
            // 评论身份（我的、精彩、客服）
            if (commentData.me.isCommented) {
                // The order of checks sets the priority. The user's own comment wins over a
                // wonderful comment, which also needs order > 0, and that wins over a service
                // comment. With none of these, the badge is hidden.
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
            replyBadgeDisposable?.dispose()
            // Reply preview. The disposal just above stops an earlier badge load from writing into
            // this holder.
            if (commentData.replyData != null) {
                // The builder is shared with the subscriber through this reference. The subscriber
                // adds its spans to the same instance and shows it again.
                val placeHolderStringBuilder = AtomicReference<SpannableStringBuilder?>()
                // The placeholder uses four spaces before the colon to reserve room for the badge
                // icon; it is shown at once and the subscriber adds the icon when the badge loads.
                placeHolderStringBuilder.set(buildReplyText(context, commentData.replyData?.user?.name + "    ：" + commentData.replyData?.content, commentData))
                replyContent.text = placeHolderStringBuilder.get()

                // The service badge shows only for service replies. buildReplyText indents the
                // first line by 34dp under the same flag.
                contentBadge.visibilityOrGone = commentData.replyData!!.isService
                contentBadge.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f)
                // Needed so the ClickableSpan added later for the badge icon receives taps. The
                // transparent highlight hides the press colour.
                replyContent.movementMethod = CustomLinkMovementMethod.getInstance()
                replyContent.setHighlightColor(Color.TRANSPARENT)

                // 回复者有徽章时异步加载徽章图标
                if (commentData.replyData!!.user.badge != null) {
                    // The subscription is disposed on the next bind, so a recycled holder does not
                    // receive this result for an earlier comment.
                    replyBadgeDisposable = Single.just(commentData.replyData!!.user.badge?.icon)
                            .map(RatingCommentItemViewHolderSetContentClosure1x1(context))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RatingCommentItemViewHolderSetContentInlinedRunLambda1(binding, context, placeHolderStringBuilder, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position), { it.printStackTrace() })
                } else {
                    // Without a badge, no room is reserved: the name is followed directly by the
                    // colon.
                    placeHolderStringBuilder.set(buildReplyText(context, commentData.replyData?.user?.name + "：" + commentData.replyData?.content, commentData))
                    replyContent.text = placeHolderStringBuilder.get()
                }
            }

            // 编辑展示
            if (!commentData.active) {
                // Shown only when the comment is not active. In that case the text is either the
                // pending-review notice or the hidden notice with links.
                if (commentData.audit) {
                    audit.text = "您修改后的评论已提交，小助手将尽快审核~"
                } else {
                    // 自定义文本操作
                    val spannableStringBuilder = SpannableStringBuilder("您的评论因违反了《星云盒子评论规则》暂时被隐藏~ 去修改")
                    // Indices 8 to 18 cover the bracketed rules title, from the opening 《 at index
                    // 8 through the closing 》 at 17. Tapping it opens WebActivity.
                    spannableStringBuilder.setSpan(RatingCommentItemViewHolderSetContentClosure1x10(context), 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The last three characters, "去修改", open the edit screen, the same way the
                    // "修改" menu item does.
                    spannableStringBuilder.setSpan(RatingCommentItemViewHolderSetContentInlinedRunLambda7(context, this@RatingCommentItemViewHolder, commentData, path, entity, entrance, position), spannableStringBuilder.length - 3, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    audit.text = spannableStringBuilder
                    // Without a movement method, the ClickableSpans in audit would not react to
                    // taps.
                    audit.movementMethod = LinkMovementMethod()
                }
            }
        }
    }

    /**
     * Maps the page label passed as path to the page name used in stats and navigation. Any label
     * not listed gives an empty string.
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

    /**
     * Makes the reply's user name bold, colours it text_333333 and sets it to 13 in absolute size.
     * The range used is the first name.length characters of textContent, so textContent must begin
     * with that name. The reply user's name must be non-null because of the !!.
     */
    private fun buildReplyText(context: Context, textContent: String, comment: RatingComment): SpannableStringBuilder {
        val spanBuilder = SpanBuilder(textContent).setForegroundColor(context, 0, comment.replyData?.user?.name!!.length, R.color.text_333333)
                .setBold(0, comment.replyData?.user?.name!!.length)
                .setAbsoluteSize(0, comment.replyData?.user?.name!!.length, 13).spannable

        return TextHelper.getSpannable(context, spanBuilder)
                .apply {
                    // A service reply's first line starts 34dp in and its later lines start at 0.
                    // Otherwise there is no margin.
                    if (comment.replyData!!.isService) {
                        setSpan(LeadingMarginSpan.Standard(34F.dpToPx(), 0), 0, length, 0)
                    } else {
                        setSpan(LeadingMarginSpan.Standard(0, 0), 0, length, 0)
                    }
                }
    }

    /**
     * Builds a popup list of actions for a comment. The author sees "修改" and "复制"; anyone else
     * sees "投诉" and "复制". The chosen label is passed to callback.
     */
    internal fun showMorePopWindow(v: View, isCommented: Boolean, callback: (type: String) -> Unit) {
        val hints = if (isCommented) arrayListOf("修改", "复制") else arrayListOf("投诉", "复制")
        val inflater = LayoutInflater.from(v.context)
        val layout = inflater.inflate(R.layout.game_comment_hint, null)
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The popup gets a transparent background drawable and is set to be outside-touchable, so
        // a tap outside it can dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val container = layout.findViewById<LinearLayout>(R.id.container)
        // One item view is inflated into the container for each label. Its click listener sends
        // that label to callback and then closes the popup.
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

// (moved here from RatingCommentItemViewHolderSetContentClosure1x1.kt)
internal class RatingCommentItemViewHolderSetContentClosure1x1(private val context: Context) : Function<String, Bitmap> {

    /**
     * Rx mapper for the reply badge: turns the icon URL into a Bitmap. setContent runs it on the
     * io scheduler.
     */
    @Throws(IOException::class)
    override fun apply(t: String): Bitmap {
        return loadBitmap(t)
    }

    @Throws(IOException::class)
    fun loadBitmap(url: String): Bitmap {
        // Picasso's get() loads the image synchronously on the calling thread. An IOException
        // thrown here goes to the subscriber's error handler.
        return Picasso.with(context).load(Uri.parse(url)).priority(Picasso.Priority.HIGH).get()
    }

}

// (moved here from RatingCommentItemViewHolderSetContentClosure1x10.kt)
class RatingCommentItemViewHolderSetContentClosure1x10(private val context: Context) : ClickableSpan() {

    /**
     * Draws the rules-link span in theme_font colour. Any other drawing state is left as super
     * sets it.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = getColorById(R.color.theme_font)
    }

    override fun onClick(widget: View) {
        context.startActivity(WebActivity.createIntent(context))
    }
}

// (moved here from RatingCommentItemViewHolderSetContentClosure1x3.kt)
internal object RatingCommentItemViewHolderSetContentClosure1x3 : Consumer<Throwable> {

    /**
     * Error consumer that only prints the stack trace.
     */
    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(t: Throwable) {
        t.printStackTrace()
    }

}

// (moved here from RatingCommentItemViewHolderSetContentClosure1x7.kt)
internal class RatingCommentItemViewHolderSetContentClosure1x7(private val binding: RatingCommentItemBinding) : View.OnClickListener {
    /**
     * Turns a tap into a click on avatarView.
     */
    override fun onClick(v: View) {
        binding.avatarView.performClick()
    }
}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda1.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda1<T>(private val binding: RatingCommentItemBinding, private val context: Context, private val ref: AtomicReference<SpannableStringBuilder?>, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : Consumer<Bitmap> {
    /**
     * Runs on the main thread with the loaded badge bitmap. It changes the placeholder builder
     * held in ref.
     */
    override fun accept(t: Bitmap) {
        applyIconSpan(t)
    }

    fun applyIconSpan(bitmap: Bitmap) {
        val drawable = BitmapDrawable(context.resources, bitmap)
        // The icon is drawn at 16dp by 16dp, whatever the bitmap's own size.
        drawable.setBounds(0, 0, 16F.dpToPx(), 16F.dpToPx())
        // The character following the replied user's name shows the badge icon
        ref.get()!!.setSpan(CenterImageSpan(drawable), comment.replyData?.user?.name!!.length + 2, comment.replyData?.user?.name!!.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A tap on the same character opens the badge dialog. Underlining is turned off so the
        // icon is not underlined.
        ref.get()!!.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // This mapping has no "折叠评论" entry, so on that page statTitle is empty. toPageName
                // would give "折叠评论" for the same label.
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
        // The movement method is set again and the text assigned again, so the views redraw with
        // the spans added to the same builder.
        binding.replyContent.movementMethod = CustomLinkMovementMethod.getInstance()
        binding.replyContent.text = ref.get()
    }
}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda2.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda2(private val context: Context, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    /**
     * Reports an avatar-tap event only on the rating-list and folded-comment pages. It then always
     * opens the author's home page with the page name mapped by toPageName.
     */
    override fun onClick(v: View) {
        if (pageTitle == "游戏详情：评分") {
            MtaHelper.reportEvent("游戏详情_新", "评论Tab-点击用户头像", entity?.name)
        }
        if (pageTitle == "折叠评论") {
            MtaHelper.reportEvent("折叠评论", "点击用户头像", entity?.name)
        }
        DirectUtils.openUserHome(context, comment.user.id, extra, holder.toPageName(pageTitle))
    }
}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda3.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda3(private val binding: RatingCommentItemBinding, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (pageTitle == "游戏详情：评分") {
            MtaHelper.reportEvent("游戏详情_新", "评论Tab-点击用户名字", entity?.name)
        }
        if (pageTitle == "折叠评论") {
            MtaHelper.reportEvent("折叠评论", "点击用户名字", entity?.name)
        }
        // Passes the tap on to the avatar listener, which does the navigation.
        binding.avatarBorderView.performClick()
    }
}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda4.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda4(private val context: Context, private val holder: RatingCommentItemViewHolder, private val comment: RatingComment, private val pageTitle: String, private val entity: GameEntity?, private val extra: String, private val position: Int) : View.OnClickListener {
    /**
     * Opens the author's badge dialog. On confirm, it reports two events and opens the badge page
     * for the author.
     */
    override fun onClick(v: View) {
        DialogUtils.showBadgeDialog(context, comment.user.badge, object : DialogUtils.ConfirmListener {
            override fun onConfirm() {
                MtaHelper.reportEvent("进入徽章墙_用户记录", holder.toPageName(pageTitle), "${comment.user.name}（${comment.user.id}）")
                MtaHelper.reportEvent("徽章中心", "进入徽章中心", holder.toPageName(pageTitle))
                DirectUtils.openBadge(context, comment.user.id, comment.user.name, comment.user.icon)
            }
        })
    }
}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda5.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda5(private val context: Context,
                                                                      private val holder: RatingCommentItemViewHolder,
                                                                      private val comment: RatingComment,
                                                                      private val path: String,
                                                                      private val entity: GameEntity?,
                                                                      private val entrance: String,
                                                                      private val position: Int) : View.OnClickListener {

    /**
     * Handles taps on the more button. It reports page events, then opens the menu, passing
     * whether the comment's author id equals the logged-in user's id. Copy removes each
     * <tag…>…</tag> block before copying; "<tag>Tip</tag>Great" copies as "Great".
     */
    override fun onClick(v: View) {

        if (path == "游戏详情：评分") {
            MtaHelper.onEvent("游戏详情_新", "评论Tab_更多按钮", entity?.name)
        }

        if (path == "折叠评论") {
            MtaHelper.onEvent("折叠评论", "点击更多", entity?.name)
        }

        holder.showMorePopWindow(v, (comment.user.id == UserManager.getInstance().userId)) {
            when (it) {
                "修改" -> {

                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_修改", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-修改", entity?.name)
                    }

                    // Editing needs a non-null entity. Request code 224 and the row position are
                    // passed through SyncDataBetweenPageHelper so the result can be matched to
                    // this row.
                    val intent = RatingEditActivity.createIntent(context, entity!!, comment)
                    SyncDataBetweenPageHelper.startActivityForResult2(context, intent, 224, position)
                }

                "投诉" -> {
                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_投诉", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-投诉", entity?.name)
                    }

                    // From here on, the local path (entrance merged with path) hides the field.
                    // The stats checks above still read the field.
                    val path = BaseActivity.mergeEntranceAndPath(entrance, path)
                    // The report dialog is shown only through the login check. The chosen reason
                    // is sent with the game id and comment id.
                    context.ifLoginWithContext(path) {
                        OptionDialogHelper.showOptionDialog(context,
                                Constants.REPORT_LIST.toList(), {
                            SimpleRequestHelper.reportGameComment(entity!!.id, comment.id, it)
                        })
                    }

                }

                "复制" -> {
                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_复制", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-复制", entity?.name)
                    }

                    // strip <tag> markup before copying the comment text
                    Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(comment.content, "").copyTextAndToast()
                }
            }
        }
    }

}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda6.kt)
internal class RatingCommentItemViewHolderSetContentInlinedRunLambda6(private val context: Context,
                                                                      private val holder: RatingCommentItemViewHolder,
                                                                      private val comment: RatingComment,
                                                                      private val path: String,
                                                                      private val entity: GameEntity?,
                                                                      private val entrance: String,
                                                                      private val position: Int) : View.OnClickListener {

    /**
     * Tap behaviour follows the time label. An unedited protected comment shows the description
     * dialog. A comment with edited content opens its edit log. In any other case the tap does
     * nothing.
     */
    override fun onClick(v: View) {
        if (comment.isEditContent == null && comment.ignore) {

            if (path == "游戏详情：评分") {
                MtaHelper.onEvent("游戏详情_新", "评论Tab-评论说明", entity?.name)
            }

            if (path == "折叠评论") {
                MtaHelper.onEvent("折叠评论", "评论说明", entity?.name)
            }

            val description = entity?.commentDescription
            // The game's own comment description is used when present and non-empty. Otherwise the
            // rating_protection string resource is shown.
            val content = if (entity != null && description != null && description.isNotEmpty()) entity.commentDescription else context.getString(R.string.rating_protection)
            DialogUtils.showDescriptionDialog(context, content, entity?.name ?: "")
        } else if (comment.isEditContent == true) {

            if (path == "游戏详情：评分") {
                MtaHelper.onEvent("游戏详情_新", "评论Tab-点击时间", entity?.name)
            }

            if (path == "折叠评论") {
                MtaHelper.onEvent("折叠评论", "点击时间", entity?.name)
            }

            val intent = CommentLogsActivity.createIntent(context, entity!!.id, comment.id)
            context.startActivity(intent)
        }
    }

}

// (moved here from RatingCommentItemViewHolderSetContentInlinedRunLambda7.kt)
class RatingCommentItemViewHolderSetContentInlinedRunLambda7(private val context: Context,
                                                             private val holder: RatingCommentItemViewHolder,
                                                             private val comment: RatingComment,
                                                             private val path: String,
                                                             private val entity: GameEntity?,
                                                             private val entrance: String,
                                                             private val position: Int) : ClickableSpan() {

    /**
     * Draws the edit link in theme_font colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = getColorById(R.color.theme_font)
    }

    /**
     * Same edit flow as the "修改" menu item: needs a non-null entity and uses request code 224 with
     * the row position.
     */
    override fun onClick(widget: View) {
        val intent = RatingEditActivity.createIntent(context, entity!!, comment)
        SyncDataBetweenPageHelper.startActivityForResult2(context, intent, 224, position)
    }
}

// (moved here from RatingCommentItemViewHolderShowMorePopWindowClosure2.kt)
internal class RatingCommentItemViewHolderShowMorePopWindowClosure2(private val function: (String) -> Unit, private val text: String, private val window: PopupWindow) : View.OnClickListener {

    /**
     * The callback runs before the popup is dismissed, so whatever it opens starts while the popup
     * is still showing.
     */
    override fun onClick(v: View) {
        function(text)
        window.dismiss()
    }

}
