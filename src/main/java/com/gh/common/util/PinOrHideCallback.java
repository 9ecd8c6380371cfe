/*
 * Turns a choice from the moderator dialog into a confirmed pin or hide request. onSelect matches
 * the chosen text against the pin label and the hide label, and any other text does nothing. For
 * each action it builds a response handler, then a confirm dialog whose confirm callback sends the
 * request: to the answer endpoint when answerId is set, otherwise to the community-article
 * endpoint. The BooleanRef flags and messages come from CommentMenu.showModeratorMenu and decide
 * both the confirm text and the success toast.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

final class PinOrHideCallback implements DialogUtils.TextCallback {
    final String label;
    final CommentEntity entity;
    final Context context;
    /**
     * True when the viewer's pin takes effect immediately. It is read only when a successful
     * response arrives.
     */
    final BooleanRef pinState;
    final String answerId;
    final String pinMessage;
    final String communityId;
    final String articleId;
    final String hideLabel;
    final BooleanRef hideState;
    final String hideMessage;

    @Override
    public final void onSelect(String text) {
        if (Intrinsics.areEqual(text, label)) {
            // These guards run again even though the menu already listed the same cases as
            // prohibited, and they return before any dialog or request is created.
            if (entity.getPriority() != 0) {
                Utils.showToast(context, "评论已经置顶");
                return;
            }
            if (entity.getMe() != null && entity.getMe().isCommentOwner()) {
                Utils.showToast(context, "不能置顶自己的评论");
                return;
            }

            // Shared by both pin endpoints. One instance is built per selection and subscribed
            // only on confirm.
            final class PinOrHideResponse extends Response<ResponseBody> {
                @Override
                public void onFailure(HttpException exception) {
                    try {
                        // super runs first, so the base failure handling always happens; the 403
                        // toast is added on top of it.
                        super.onFailure(exception);
                        // Only 403s get a toast. An error body that is not JSON with an int
                        // "code" gets the HTTP message. Other HTTP
                        // failures are handled by super only.
                        if (exception != null && exception.code() == 403) {
                            ResponseBody body = exception.response().errorBody();
                            // Reading the error body can throw IOException, which lands in the
                            // catch below.
                            String string = body != null ? body.string() : null;
                            // Compares the body's integer "code" field with 403059. A match shows
                            // a fixed toast in place of the HTTP message.
                            if (hasErrorCode(string, 403059)) {
                                HaloApp instance = HaloApp.getInstance();
                                Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance()");
                                instance.asApplication();
                                // The toast uses the application instance rather than the captured
                                // context.
                                Utils.showToast(instance, "权限错误，请刷新后重试");
                                return;
                            }
                            HaloApp instance = HaloApp.getInstance();
                            Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance()");
                            instance.asApplication();
                            Utils.showToast(instance, exception.message());
                        }
                    } catch (Throwable throwable) {
                        // rethrow casts to an unchecked type parameter, so the original throwable,
                        // checked or not, propagates unchanged without a throws clause on
                        // onFailure.
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void onResponse(ResponseBody response) {
                    // With immediate permission the pin is already live, hence the refresh hint;
                    // otherwise the request was only submitted for review.
                    if (pinState.element) {
                        Utils.showToast(context, "置顶成功，请刷新列表");
                    } else {
                        Utils.showToast(context, "提交成功");
                    }
                }

                // Rethrows checked exceptions without declaring them
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }

            PinOrHideResponse callback = new PinOrHideResponse();

            // A set answerId means an answer comment; otherwise communityId and articleId identify
            // the article.
            if (answerId != null) {

                final class PinAnswerConfirm implements DialogUtils.ConfirmCallback {
                    @Override
                    public final void onConfirm() {
                        RetrofitManager instance = RetrofitManager.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(context)");
                        // subscribeOn(io) runs the network call off the main thread, and
                        // observeOn(mainThread) delivers the result on the main thread, where the
                        // toasts are shown.
                        instance.getApi()
                                .setTopAnswerComment(answerId, entity.getId())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(callback);
                    }
                }

                PinAnswerConfirm confirmCallback = new PinAnswerConfirm();

                // The request is sent only from confirmCallback, so it runs only if the confirm
                // button is pressed. No cancel callback is given.
                DialogUtils.showConfirmDialog(context, label, pinMessage, "确定", "取消", confirmCallback, null);
            } else {

                final class PinArticleConfirm implements DialogUtils.ConfirmCallback {
                    @Override
                    public final void onConfirm() {
                        RetrofitManager instance = RetrofitManager.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(context)");
                        instance.getApi()
                                .setTopCommunityArticleComment(communityId, articleId, entity.getId())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(callback);
                    }
                }

                PinArticleConfirm confirmCallback = new PinArticleConfirm();

                DialogUtils.showConfirmDialog(context, label, pinMessage, "确定", "取消", confirmCallback, null);
            }
            return;
        } else if (Intrinsics.areEqual(text, hideLabel)) {
            // Handles failures the same way as the pin response and differs only in the success
            // toast, which reads hideState instead of pinState.
            final class HideAnswerResponse extends Response<ResponseBody> {
                @Override
                public void onFailure(HttpException exception) {
                    try {
                        super.onFailure(exception);
                        // Only 403 failures get a toast here, following the same rule as the pin
                        // handler.
                        if (exception != null && exception.code() == 403) {
                            ResponseBody body = exception.response().errorBody();
                            String string = body != null ? body.string() : null;
                            if (hasErrorCode(string, 403059)) {
                                HaloApp instance = HaloApp.getInstance();
                                Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance()");
                                instance.asApplication();
                                Utils.showToast(instance, "权限错误，请刷新后重试");
                                return;
                            }
                            HaloApp instance = HaloApp.getInstance();
                            Intrinsics.checkNotNullExpressionValue(instance, "HaloApp.getInstance()");
                            instance.asApplication();
                            Utils.showToast(instance, exception.message());
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @Override
                public void onResponse(ResponseBody response) {
                    // True means the hide is already live; false means it was submitted for
                    // review.
                    if (hideState.element) {
                        Utils.showToast(context, "隐藏成功，请刷新列表");
                    } else {
                        Utils.showToast(context, "提交成功");
                    }
                }

                // Rethrows checked exceptions without declaring them
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }

            HideAnswerResponse hideCallback = new HideAnswerResponse();

            // Uses the same routing as pin: the answer endpoint when answerId is set, otherwise
            // the community-article endpoint.
            if (answerId != null) {

                final class HideAnswerConfirm implements DialogUtils.ConfirmCallback {
                    @Override
                    public final void onConfirm() {
                        RetrofitManager instance = RetrofitManager.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(context)");
                        instance.getApi()
                                .hideAnswerComment(answerId, entity.getId())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(hideCallback);
                    }
                }

                HideAnswerConfirm confirmCallback = new HideAnswerConfirm();

                // The confirm dialog shows hideMessage, which was chosen from hideState in
                // showModeratorMenu.
                DialogUtils.showConfirmDialog(context, hideLabel, hideMessage, "确定", "取消", confirmCallback, null);
            } else {

                final class HideArticleConfirm implements DialogUtils.ConfirmCallback {
                    @Override
                    public final void onConfirm() {
                        RetrofitManager instance = RetrofitManager.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(context)");
                        instance.getApi()
                                .hideCommunityArticleComment(communityId, articleId, entity.getId())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(hideCallback);
                    }
                }

                HideArticleConfirm confirmCallback = new HideArticleConfirm();

                DialogUtils.showConfirmDialog(context, hideLabel, hideMessage, "确定", "取消", confirmCallback, null);
            }
            return;
        }
    }

    /**
     * Example: the body {"code":403059} checked against 403059 returns true. A null body, text
     * that is not a JSON object, or a missing or non-numeric code returns false; getInt throws
     * JSONException in the last cases.
     */
    private static boolean hasErrorCode(String body, int code) {
        if (body == null) {
            return false;
        }
        try {
            return new JSONObject(body).getInt("code") == code;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Captures all state from showModeratorMenu. The BooleanRefs are shared references that are
     * read only when responses arrive.
     */
    PinOrHideCallback(String label, CommentEntity entity, Context context, BooleanRef pinState, String answerId, String pinMessage, String communityId, String articleId, String hideLabel, BooleanRef hideState, String hideMessage) {
        this.label = label;
        this.entity = entity;
        this.context = context;
        this.pinState = pinState;
        this.answerId = answerId;
        this.pinMessage = pinMessage;
        this.communityId = communityId;
        this.articleId = articleId;
        this.hideLabel = hideLabel;
        this.hideState = hideState;
        this.hideMessage = hideMessage;
    }
}
