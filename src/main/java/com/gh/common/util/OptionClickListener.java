/*
 * Handles a tap on one row of the comment popup. It dismisses the popup, tells the screen's
 * CommentListener which label was chosen, then runs the built-in behaviour for copy, report, view
 * conversation and manage; any other label is handled by the listener alone. The ids captured at
 * construction decide where requests and screens go: answer wins over article, article over
 * question, and video is the fallback. Report goes through runIfLogin, then the reason dialog,
 * then one of four CommentRequests calls.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.View;

import com.gh.common.view.BugFixedPopupWindow;
import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.qa.comment.CommentListener;

import com.fenvifen.utils.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

final class OptionClickListener implements View.OnClickListener {
    final BugFixedPopupWindow window;
    final CommentListener listener;
    final CommentEntity entity;
    final String option;
    final Context context;
    final String answerId;
    final String articleId;
    final String communityId;
    final String questionId;
    final String videoId;
    /**
     * Read only when opening the video conversation screen.
     */
    final boolean detailFlag;

    @Override
    public final void onClick(View view) {
        // The popup is dismissed first, before any dialog or activity is opened.
        window.dismiss();
        if (listener != null) {
            // Every label reaches the listener, including those also handled below; pin, accept,
            // feature and delete rely entirely on it.
            listener.onSubmit(entity, option);
        }
        String text;
        text = option;

        // The label text must exactly match a string added in CommentMenu; a label with no case
        // here falls through and does nothing.
        switch (text) {
            case "复制":
                CommentUtils.copyWithToast(entity.getContent(), context);
                break;
            case "投诉":
                Context loginContext = context;
                Intrinsics.checkNotNullExpressionValue(loginContext, "context");

                // The report flow is three nested steps, each created only when the step before it
                // runs: the login gate, the reason dialog, then the request.
                final class ReportAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        CommentMenu menu = CommentMenu.INSTANCE;
                        Context dialogContext = context;
                        Intrinsics.checkNotNullExpressionValue(dialogContext, "context");

                        final class ReportTypeAction extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object o) {
                                invoke((String) o);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(String reportType) {
                                Intrinsics.checkNotNullParameter(reportType, "reportType");
                                // Example: choosing the last reason gives the body
                                // {"reason":"其它"}; JSONObject escapes the text as needed.
                                String reason = new JSONObject(java.util.Collections.singletonMap("reason", reportType)).toString();

                                final class ReportCallback implements CommentRequests.RequestCallback {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        Utils.showToast(context, "感谢您的投诉");
                                    }

                                    @Override
                                    public void onFailure2(Throwable throwable) {
                                        // A null throwable gets the generic retry message instead
                                        // of a detail message.
                                        if (throwable == null) {
                                            Utils.showToast(context, "投诉失败，请稍后重试");
                                        } else {
                                            Utils.showToast(context, "投诉失败，" + throwable.getMessage());
                                        }
                                    }
                                }

                                ReportCallback callback = new ReportCallback();

                                // Only the first non-null id is used. An article comment, which
                                // carries articleId and communityId but no answerId, goes to
                                // sendJsonPost. A video comment has none of the first three ids
                                // and goes to postJsonAction with videoId.
                                if (answerId != null) {
                                    CommentRequests.updateCommentJson(
                                            context,
                                            entity.getId(),
                                            answerId,
                                            reason,
                                            callback
                                    );
                                } else {
                                    if (articleId != null) {
                                        CommentRequests.sendJsonPost(
                                                context,
                                                communityId,
                                                articleId,
                                                entity.getId(),
                                                reason,
                                                callback
                                        );
                                    } else {
                                        if (questionId != null) {
                                            CommentRequests.likeComment(
                                                    context,
                                                    questionId,
                                                    entity.getId(),
                                                    reason,
                                                    callback
                                            );
                                        } else {
                                            CommentRequests.postJsonAction(
                                                    context,
                                                    videoId,
                                                    entity.getId(),
                                                    reason,
                                                    callback
                                            );
                                        }
                                    }
                                }
                            }

                            ReportTypeAction() {
                                super(1);
                            }
                        }

                        ReportTypeAction typeCallback = new ReportTypeAction();

                        menu.showReportDialog(dialogContext, typeCallback);
                    }

                    ReportAction() {
                        super(0);
                    }
                }

                ReportAction action = new ReportAction();

                // The action is handed to runIfLogin together with a fixed tag string; the reason
                // dialog is opened only from inside the action.
                CommonUtilsKt.runIfLogin(loginContext, "回答详情-评论-投诉", action);
                break;
            case "查看对话":
                // Checks answer, then article, and otherwise falls back to video. questionId is
                // not consulted, and question menus never show this option.
                if (answerId != null) {
                    context.startActivity(
                            CommentDetailActivity.newIntent(
                                    context,
                                    entity.getId(),
                                    answerId,
                                    null
                            )
                    );
                    // Breaking inside the if ends the case early, so the article and video
                    // branches are skipped.
                    break;
                }
                if (articleId != null) {
                    context.startActivity(
                            CommentDetailActivity.newIntentForArticle(
                                    context,
                                    articleId,
                                    entity.getId(),
                                    communityId,
                                    null
                            )
                    );
                } else {
                    context.startActivity(
                            CommentDetailActivity.newIntentForVideo(
                                    context,
                                    entity.getId(),
                                    videoId,
                                    detailFlag,
                                    null
                            )
                    );
                }
                break;

            // Opens the moderator dialog using the comment's own me data as the permission set.
            case "管理":
                CommentMenu menu = CommentMenu.INSTANCE;
                Context menuContext = context;
                Intrinsics.checkNotNullExpressionValue(menuContext, "context");
                menu.showModeratorMenu(
                        menuContext,
                        answerId,
                        articleId,
                        communityId,
                        entity,
                        entity.getMe()
                );
                break;
        }

    }

    /**
     * The ids and flag are stored as passed. Null ids are expected and are what select the
     * branches in onClick.
     */
    OptionClickListener(BugFixedPopupWindow window, CommentListener listener, CommentEntity entity, String option, Context context, String answerId, String articleId, String communityId, String questionId, String videoId, boolean detailFlag) {
        this.window = window;
        this.listener = listener;
        this.entity = entity;
        this.option = option;
        this.context = context;
        this.answerId = answerId;
        this.articleId = articleId;
        this.communityId = communityId;
        this.questionId = questionId;
        this.videoId = videoId;
        this.detailFlag = detailFlag;
    }
}
