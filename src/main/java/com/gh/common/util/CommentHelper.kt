/*
 * Builds and shows the long-press option popup for a comment on an article, answer or video, and
 * runs the chosen action. Each public entry point passes its own ids to showCommentOptions, and
 * which of articleId, answerId or videoId is non-null picks both the offered options and which
 * report or conversation call is made. Reporting first asks for a reason through
 * showReportTypeDialog. Managing opens showControlDialog, which works out pin and hide permission
 * levels from the viewer's MeEntity.
 */
package com.gh.common.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.comment.OnCommentOptionClickListener
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

object CommentHelper {

    @JvmStatic
    fun showArticleCommentOptions(view: View, commentEntity: CommentEntity, isArticleAuthor: Boolean,
                                  articleId: String, communityId: String, hideManage: Boolean,
                                  listener: OnCommentOptionClickListener?) {
        // Only the article path passes communityId and hideManage, so only here can the "管理"
        // option be suppressed.
        showCommentOptions(view, commentEntity, isArticleAuthor,
                articleId = articleId, communityId = communityId, hideManage = hideManage, listener = listener)
    }

    @JvmStatic
    fun showAnswerCommentOptions(view: View, commentEntity: CommentEntity, isQuestionAuthor: Boolean,
                                 answerId: String, listener: OnCommentOptionClickListener?) {
        // The answer path sets neither forceDelete nor articleId or videoId, so "删除评论" is never
        // offered for answer comments.
        showCommentOptions(view, commentEntity, isQuestionAuthor,
                answerId = answerId, listener = listener)
    }

    @JvmStatic
    fun showVideoCommentOptions(view: View, commentEntity: CommentEntity,
                                isVideoAuthor: Boolean, videoId: String,
                                isParty: Boolean, listener: OnCommentOptionClickListener?) {
        // isParty becomes forceDelete, which offers deletion on any comment and is later passed on
        // to the video conversation screen.
        showCommentOptions(view, commentEntity, isVideoAuthor,
                videoId = videoId, forceDelete = isParty, listener = listener)
    }

    private fun showCommentOptions(
            view: View,
            entity: CommentEntity,
            isAuthor: Boolean,
            articleId: String? = null,
            communityId: String? = null,
            answerId: String? = null,
            videoId: String? = null,
            hideManage: Boolean = false,
            forceDelete: Boolean = false,
            listener: OnCommentOptionClickListener? = null,
    ) {
        val context = view.context
        // "复制" is always first; the other options are appended in a fixed order, and that order is
        // the row order in the popup.
        val options: MutableList<String> = mutableListOf("复制")
        // Comparing user ids hides "投诉" on the viewer's own comments.
        if (entity.user.id != UserManager.getInstance().userId) {
            options += "投诉"
        }
        // Deletion is offered when forceDelete is set, on a video comment the viewer wrote, or on
        // an article comment the viewer wrote, moderates or authored the content of.
        if (forceDelete || ((videoId != null && entity.user.id == UserManager.getInstance().userId) ||
                        (articleId != null && (entity.user.id == UserManager.getInstance().userId || (entity.me?.isModerator == true) || (entity.me?.isContentAuthor == true))))) {
            options += "删除评论"
        }
        // A permission value above -1 counts as holding it, so 0 is enough to show "管理"; being a
        // moderator alone is also enough.
        if (entity.me != null && !hideManage &&
                ((entity.me as MeEntity).isModerator || (entity.me as MeEntity).moderatorPermissions.hideAnswerComment > -1
                        || (entity.me as MeEntity).moderatorPermissions.topAnswerComment > -1
                        || (entity.me as MeEntity).moderatorPermissions.hideCommunityArticleComment > -1
                        || (entity.me as MeEntity).moderatorPermissions.topCommunityArticleComment > -1)) {
            options += "管理"
        }
        // "查看对话" needs both a replied-to user and the viewer being the author passed in by the
        // caller.
        if (entity.parentUser != null && isAuthor) {
            options += "查看对话"
        }
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.comment_more_option, null)
        // The popup is created before the rows so each row's click handler can capture it and
        // dismiss it.
        val dialog = BugFixedPopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.findViewById<LinearLayout>(R.id.container).apply {
            options.forEach { option ->
                val itemView = inflater.inflate(R.layout.comment_more_option_item, this, false).apply {
                    addView(this)
                }
                val textView = itemView.findViewById<TextView>(R.id.hint_text).apply {
                    text = option
                }
                // The popup is dismissed and the listener is told first, for every option. An
                // option with no branch below, such as "删除评论", reaches only the listener.
                itemView.setOnClickListener {
                    dialog.dismiss()
                    listener?.onOptionClick(entity, option)
                    when (option) {
                        "复制" -> CommentUtils.copyWithToast(entity.content, context)
                        "投诉" -> ifLoginWithContext(context, "回答详情-评论-投诉") {
                            // Only a non-empty videoId switches to the primary-style reason
                            // dialog.
                            showReportTypeDialog(context, isAdditional = !videoId.isNullOrEmpty()) { reportType ->
                                val reportListener = object : PostCommentUtils.PostCommentListener {
                                    override fun onSuccess(response: JSONObject?) {
                                        Utils.toast(context, "感谢您的投诉")
                                    }

                                    override fun onError(error: Throwable?) {
                                        if (error == null) {
                                            Utils.toast(context, "投诉失败，请稍后重试")
                                        } else {
                                            Utils.toast(context, "投诉失败，" + error.message)
                                        }
                                    }
                                }
                                // answerId is checked before articleId, and the video report is
                                // the fallback when neither is set.
                                if (answerId != null) {
                                    PostCommentUtils.reportAnswerComment(context, entity.id, answerId, reportType, reportListener)
                                } else if (articleId != null) {
                                    PostCommentUtils.reportCommunityArticleComment(context, communityId, articleId, entity.id, reportType, reportListener)
                                } else {
                                    PostCommentUtils.reportVideoComment(context, videoId, entity.id, reportType, reportListener)
                                }
                            }
                        }
                        "管理" -> {
                            // The !! holds because "管理" is only added when entity.me is non-null.
                            showControlDialog(context, answerId, articleId, communityId, entity, entity.me!!)
                        }
                        "查看对话" -> {
                            // The same answerId, then articleId, then video order as for reports
                            // picks the conversation screen.
                            if (answerId != null) {
                                context.startActivity(CommentDetailActivity.newIntent(context, entity.id, answerId, null))
                            } else if (articleId != null) {
                                context.startActivity(CommentDetailActivity.newIntentForArticle(context, articleId, entity.id, communityId, null))
                            } else {
                                context.startActivity(CommentDetailActivity.newIntentForVideo(context, entity.id, videoId, forceDelete, null))
                            }
                        }
                    }
                }
            }
        }
        // Focusable is set before showing so the popup can take touches and dismiss properly from
        // the anchor view.
        dialog.setTouchable(true)
        dialog.isFocusable = true
        dialog.showAutoOrientation(view)
    }

    private fun showControlDialog(
            context: Context,
            answerId: String?,
            articleId: String?,
            communityId: String?,
            entity: CommentEntity,
            me: MeEntity,
    ) {
        val selectedOptions = mutableListOf<String>()
        // The levels are mutable holders passed into the closure object, which reads them when an
        // option is chosen.
        val promoteLevel = AtomicReference<Boolean?>(false)
        val hideLevel = AtomicReference<Boolean?>(false)
        // A permission of -1 denies the action. For example, topAnswerComment = 0 grants "置顶评论"
        // but leaves promoteLevel false, so the edit goes to review; a value of 1 sets
        // promoteLevel and the edit applies at once.
        val promotePermission = (me.isModerator || me.moderatorPermissions.topAnswerComment > -1
                || me.moderatorPermissions.topCommunityArticleComment > -1)
        if (promotePermission) {
            selectedOptions += "置顶评论"
            if (me.moderatorPermissions.topAnswerComment > 0
                    || me.moderatorPermissions.topCommunityArticleComment > 0) {
                promoteLevel.set(true)
            }
        }
        val hidePermission = (me.isModerator || me.moderatorPermissions.hideAnswerComment > -1
                || me.moderatorPermissions.hideCommunityArticleComment > -1)
        if (hidePermission) {
            selectedOptions += "隐藏评论"
            if (me.moderatorPermissions.hideAnswerComment > 0
                    || me.moderatorPermissions.hideCommunityArticleComment > 0) {
                hideLevel.set(true)
            }
        }
        // The confirmation text depends only on the level: the advanced wording for immediate
        // effect, otherwise the review wording.
        val promoteMsg = if (promoteLevel.get() == true) "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）" else "你的操作将提交给小编审核，确定提交吗？"
        val hideMsg = if (hideLevel.get() == true) "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）" else "你的操作将提交给小编审核，确定提交吗？"
        val disabledOptions = mutableListOf<String>()
        // Pinning is disabled for comments that already have a non-zero priority or that the
        // viewer owns. Both checks may add "置顶评论", so the list can hold it twice.
        if (entity.priority != 0) {
            disabledOptions += "置顶评论"
        }
        if (entity.me?.isCommentOwner == true) {
            disabledOptions += "置顶评论"
        }
        // Each option label is passed along with its level and message so the closure can match
        // the chosen label to the right action.
        DialogUtils.showOptionDialog(context, selectedOptions, disabledOptions,
                CommentHelperShowControlDialogClosure2("置顶评论", entity, context, promoteLevel, answerId,
                        promoteMsg, communityId, articleId, "隐藏评论", hideLevel, hideMsg))
    }

    /**
     * function receives the chosen reason text and sends the report for the caller.
     */
    private fun showReportTypeDialog(context: Context, isAdditional: Boolean, function: (String) -> Unit) {
        val options = arrayListOf("垃圾广告营销", "恶意攻击谩骂", "淫秽色情信息", "违法有害信息", "其它")
        // Both branches show the same five reasons and only the dialog style differs; null means
        // no option is disabled.
        if (!isAdditional) {
            DialogUtils.showOptionDialog(context, options, null, CommentHelperShowReportTypeDialogClosure(function))
        } else {
            DialogUtils.showPrimaryOptionDialog(context, options, null, CommentHelperShowReportTypeDialogClosure2(function))
        }
    }
}
