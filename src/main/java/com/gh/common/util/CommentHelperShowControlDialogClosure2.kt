/*
 * Handles the pin and hide options of a comment's control dialog. The chosen option label is
 * matched against topLabel or hideLabel, a confirmation dialog is shown, and the API call is sent
 * only when the user confirms. A non-null answerId selects the answer-comment endpoints; otherwise
 * the community-article endpoints are called with communityId and articleId. Each branch builds
 * one Response callback that both of its endpoints share; it shows a success toast and, on HTTP
 * 403, reads the error body's code. The request runs on an IO thread and results are observed on
 * the main thread, so the toasts are shown from there.
 */
package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * isTopped and isHidden are read only when a response arrives, so the toast shows whatever value
 * they hold at that moment; null counts the same as false.
 */
internal class CommentHelperShowControlDialogClosure2(private val topLabel: String, private val comment: CommentEntity
                             , private val context: Context, private val isTopped: AtomicReference<Boolean?>
                             , private val answerId: String?, private val topMessage: String
                             , private val communityId: String?, private val articleId: String?
                             , private val hideLabel: String, private val isHidden: AtomicReference<Boolean?>
                             , private val hideMessage: String) : DialogUtils.OptionCallback {
    override fun onOptionSelected(s: String?) {
        // An option equal to neither label, or a null option, does nothing. If both labels were
        // equal, the pin branch would win because it is matched first.
        when (s) {
            topLabel -> {
                // Any non-zero priority counts as already pinned, so the method stops before any
                // dialog or request.
                if (comment.priority != 0) {
                    Utils.toast(context, "评论已经置顶")
                    return
                }

                val youMe = comment.me
                // Only a true isCommentOwner blocks pinning; a null me lets the request go
                // ahead.
                if (youMe?.isCommentOwner == true) {
                    Utils.toast(context, "不能置顶自己的评论")
                    return
                }

                // One callback serves both pin endpoints, so success and failure handling stay the
                // same whichever endpoint is chosen.
                val callback = object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody) {
                        if (isTopped.get() == true) {
                            Utils.toast(context, "置顶成功，请刷新列表")
                        } else {
                            Utils.toast(context, "提交成功")
                        }
                    }

                    public override fun onFailure(throwable: HttpException?) {
                        // The base handling runs first; this override only adds a toast for status
                        // 403, so other failures get only what super does.
                        super.onFailure(throwable)
                        if (throwable != null && throwable.code() == 403) {
                            // errorBody may be null, leaving err null. ResponseBody.string()
                            // consumes the body, so it can be read only once here.
                            val error = throwable.response()?.errorBody()
                            val err = error?.string()
                            // The error body is parsed as JSON; if it is empty, not JSON or has
                            // no code field, it is treated like any other code.
                            val code = try { JSONObject(err).getInt("code") } catch (e: Exception) { 0 }
                            if (code == 403059) {
                                // These toasts use the application context rather than the
                                // dialog's context.
                                Utils.toast(HaloApp.getInstance().application, "权限错误，请刷新后重试")
                            } else {
                                Utils.toast(HaloApp.getInstance().application, throwable.message())
                            }
                        }
                    }
                }

                // answerId decides the endpoint: non-null pins an answer's comment, null pins a
                // community article's comment using communityId and articleId.
                if (answerId != null) {
                    DialogUtils.showAlertDialog(context, topLabel, topMessage, "确定", "取消", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            // Nothing is sent until confirm; the cancel button gets a null
                            // listener, so cancelling makes no request.
                            RetrofitManager.getInstance(context)
                                    .api
                                    .setTopAnswerComment(answerId, comment.id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(callback)
                        }
                    }, null)
                } else {
                    DialogUtils.showAlertDialog(context, topLabel, topMessage, "确定", "取消", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            RetrofitManager.getInstance(context)
                                    .api
                                    .setTopCommunityArticleComment(communityId, articleId, comment.id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(callback)
                        }
                    }, null)
                }
            }

            // Unlike pinning, hiding checks neither priority nor ownership and goes straight to
            // the confirmation dialog.
            hideLabel -> {
                val callback = object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody) {
                        if (isHidden.get() == true) {
                            Utils.toast(context, "隐藏成功，请刷新列表")
                        } else {
                            Utils.toast(context, "提交成功")
                        }
                    }

                    public override fun onFailure(throwable: HttpException?) {
                        super.onFailure(throwable)
                        if (throwable != null && throwable.code() == 403) {
                            val error = throwable.response()?.errorBody()
                            val err = error?.string()
                            // As in the pin branch, any exception here, including one from a null
                            // err, falls back to code 0, so the server's message toast is shown.
                            val code = try { JSONObject(err).getInt("code") } catch (e: Exception) { 0 }
                            if (code == 403059) {
                                Utils.toast(HaloApp.getInstance().application, "权限错误，请刷新后重试")
                            } else {
                                Utils.toast(HaloApp.getInstance().application, throwable.message())
                            }
                        }
                    }
                }


                // The same endpoint choice as pinning: answerId selects the answer endpoint,
                // otherwise the community-article one.
                if (answerId != null) {
                    DialogUtils.showAlertDialog(context, hideLabel, hideMessage, "确定", "取消", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            RetrofitManager.getInstance(context)
                                    .api
                                    .hideAnswerComment(answerId, comment.id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(callback)
                        }
                    }, null)
                } else {
                    DialogUtils.showAlertDialog(context, hideLabel, hideMessage, "确定", "取消", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            RetrofitManager.getInstance(context)
                                    .api
                                    .hideCommunityArticleComment(communityId, articleId, comment.id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(callback)
                        }
                    }, null)
                }
            }
        }
    }

}
