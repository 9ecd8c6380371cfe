/*
 * Turns a server error response body into user feedback: the JSON is parsed into an ErrorEntity
 * with Gson, then a toast, an alert dialog or nothing is shown. Both public entry points keep the
 * same order. A missing or unparsable body gives the generic failure toast, a non-empty toast text
 * from the server comes next, and only then is the numeric code mapped in handleErrorByCode.
 * handleErrorWithCustomizedHandler adds one step before that order, letting the caller claim the
 * code first. Certain ban codes open a dialog that links to a rules page instead of showing a
 * toast.
 */
package com.gh.common.util

import android.content.Context
import com.gh.common.constant.Config
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.ErrorEntity
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenvifen.utils.Utils

object ErrorHelper {

    /**
     * 传递自定义 Code 处理器
     */
    fun handleErrorWithCustomizedHandler(context: Context, response: String?, autoReload: Boolean = false, customizedHandler: (Int) -> Boolean) {
        // The body is parsed the same way as in handleError; a parse failure is only printed,
        // which leaves error null so that the fallback toast is shown later.
        var error: ErrorEntity? = null
        if (response != null) {
            try {
                error = GsonUtils.getGson().fromJson<ErrorEntity>(response, object : TypeToken<ErrorEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Collapses a missing entity or a missing code to 0, so customizedHandler always receives
        // an Int; for example, a null response or a body without a code gives 0.
        var code = if (error != null) error.code else null
        code = if (error != null && code != null) code else 0

        // The handler runs before any fallback, even for a null or unparsable body. Returning true
        // suppresses every toast and dialog below, while returning false falls through to the same
        // steps handleError takes.
        if (customizedHandler(code)) {
            return
        }

        if (error == null) {
            Utils.showToast(context, R.string.post_failure_hint)
            return
        }

        // A server-supplied toast text takes priority over the code table, so handleErrorByCode is
        // only consulted when toast is null or empty.
        if (!error.toast.isNullOrEmpty()) {
            Utils.showToast(context, error.toast)
            return
        }

        handleErrorByCode(context, autoReload, error)
    }

    /**
     * 默认不在此方法处理未找到相关 Code 的错误，需要额外处理需要使用 handleErrorWithCustomizedHandler
     */
    @JvmStatic
    fun handleError(context: Context, response: String?, autoReload: Boolean = false) {
        // With no caller hook, codes absent from the table only get the generic post_failure_hint
        // toast from the else branch.
        var error: ErrorEntity? = null
        if (response != null) {
            try {
                error = GsonUtils.getGson().fromJson<ErrorEntity>(response, object : TypeToken<ErrorEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (error == null) {
            Utils.showToast(context, R.string.post_failure_hint)
            return
        }

        if (!error.toast.isNullOrEmpty()) {
            Utils.showToast(context, error.toast)
            return
        }

        handleErrorByCode(context, autoReload, error)
    }

    /**
     * Maps each known code to fixed feedback; an unknown code, including 0, falls through to the
     * generic failure toast.
     */
    private fun handleErrorByCode(context: Context, autoReload: Boolean, error: ErrorEntity) {
        when (error.code) {
            403001 -> Utils.showToast(context, "标签名称太长了")
            403002 -> Utils.showToast(context, "已经被邀请了")
            403003 -> Utils.showToast(context, "每天最多可以邀请10次")

            403005 -> Utils.showToast(context, "已经回答过了（限制频率）")
            403004 -> Utils.showToast(context, "客户端提供的ID无效（空/无效ID）")
            403006 -> Utils.showToast(context, "图片数量达到限制点")
            403007 -> Utils.showToast(context, "不合法的用户")
            403012 -> Utils.showToast(context, "描述内容过长")
            403014 -> Utils.showToast(context, "标签数量太多了")
            403015 -> Utils.showToast(context, "已经关注过了")
            403016 -> Utils.showToast(context, "标签内容可能包含敏感信息，请修改后再提交")
            403018 -> Utils.showToast(context, R.string.comment_failed_unable)
            403010 -> Utils.showToast(context, "无效的标签栏")

            403008 -> Utils.showToast(context, "已投票")
            403009 -> Utils.showToast(context, "已经收藏过了")
            403020 -> {
                // autoReload chooses between a blocking alert and a short toast for this one code,
                // and no other branch reads autoReload.
                if (autoReload) {
                    DialogUtils.showAlertWithRedPacket(context, "提醒", "提问过于频繁，请先休息一下哦", "知道了", null, null, null)
                } else {
                    Utils.showToast(context, R.string.comment_failed_toofrequent)
                }
            }
            403021 -> Utils.showToast(context, R.string.comment_failed_illegal)
            403022 -> Utils.showToast(context, "不能回复自己")
            403056 -> Utils.showToast(context, "发布失败，字数已达上限")
            403059 -> Utils.showToast(context, "权限错误，请刷新后重试")
            400802 -> {
                // 此错误码不提示
            }
            403011 -> Utils.showToast(context, "标题内容过长")
            403013 -> Utils.showToast(context, "无效的标签")
            403070 -> Utils.showToast(context, "请勿重复提交~")

            403072 -> Utils.showToast(context, R.string.comment_failed_userblocked)
            403073 -> Utils.showToast(context, "标题违规，请重新编辑")
            403074 -> {
                Utils.showToast(context, "该微信号（${error.data?.nickname}）已绑定")
            }
            403078 -> Utils.showToast(context, "已点赞")
            403082 -> Utils.showToast(context, "作者已关闭评论")

            // 404
            404001 -> Utils.showToast(context, "请求的资源不存在")

            // 社区违规
            403055 -> {
                // All twelve codes from here to 403047 open the same community ban dialog, so a
                // new community ban code needs one more branch calling showCommunityBannedDialog.
                showCommunityBannedDialog(context, error)
            }
            403051 -> {
                showCommunityBannedDialog(context, error)
            }
            403050 -> {
                showCommunityBannedDialog(context, error)
            }
            403048 -> {
                showCommunityBannedDialog(context, error)
            }
            403053 -> {
                showCommunityBannedDialog(context, error)
            }
            403049 -> {
                showCommunityBannedDialog(context, error)
            }
            403046 -> {
                showCommunityBannedDialog(context, error)
            }
            403045 -> {
                showCommunityBannedDialog(context, error)
            }
            403054 -> {
                showCommunityBannedDialog(context, error)
            }
            403069 -> {
                showCommunityBannedDialog(context, error)
            }
            403071 -> {
                showCommunityBannedDialog(context, error)
            }
            403047 -> {
                showCommunityBannedDialog(context, error)
            }
            403057 -> {
                // 403057 and 403068 use the comment ban dialog instead, whose confirm button opens
                // the comment rules page.
                showCommentBannedDialog(context, error)
            }
            403068 -> {
                showCommentBannedDialog(context, error)
            }
            else -> Utils.showToast(context, R.string.post_failure_hint)
        }
    }

    private fun showCommentBannedDialog(context: Context, error: ErrorEntity) {
        // The dialog context is resolved once and used both to show the dialog and to start the
        // rules activity, so the confirm action launches from the same context the dialog belongs
        // to.
        val dialogContext = DialogUtils.getDialogContext(context)
        // The ban is shown as permanent only when data.alwaysBlock is true; a false value or
        // missing data adds the non-permanent note. The support contact is read from
        // Config.getSettings2() each time the dialog is built.
        DialogUtils.showAlertWithRedPacket(dialogContext, "提示", "你因违反《星河应用评论规则》，已被禁言${if (error.data?.alwaysBlock == true) "" else "（非永久）"}，如有疑问，请联系客服（QQ：${Config.getSettings2()?.support?.qq}）", "去看看", "关闭",
                DialogUtils.ConfirmListener { dialogContext.startActivity(WebActivity.getCommentRulesIntent(dialogContext)) },
                null)
    }

    private fun showCommunityBannedDialog(context: Context, error: ErrorEntity) {
        // Has the same layout as the comment ban dialog, but the confirm button opens the Q&A
        // rules page and the contact text is fixed in the string.
        val dialogContext = DialogUtils.getDialogContext(context)
        DialogUtils.showAlertWithRedPacket(dialogContext, "提示", "你因违反《问答版块规则》，已被禁言${if (error.data?.alwaysBlock == true) "" else "（非永久）"}，如有疑问，请联系客服（QQ：123456789）", "去看看", "关闭",
                DialogUtils.ConfirmListener { dialogContext.startActivity(WebActivity.getQaRulesIntent(dialogContext)) },
                null)
    }

    /** The name some screens use for handleError. */
    @JvmStatic
    fun showError(context: Context, response: String?) = handleError(context, response)
}
