/*
 * Click handler for a rating comment's "more" button: it logs a tracking event, asks
 * RatingCallback to show a popup menu, and acts on the label the menu returns. The menu is told
 * whether the comment belongs to the signed-in user by comparing the comment's user id with
 * UserManager's. The labels "修改", "复制" and "投诉" lead to editing, copying or reporting the comment,
 * and each branch first logs its own event for the two known paths. Reporting goes through
 * runIfLogin and then a reason dialog, so it runs through three nested callbacks.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gh.base.BaseActivity;
import com.gh.common.constant.Constants;
import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.CommentReporter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ReportDialogHelper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity;
import com.gh.gamecenter.user.UserManager;
import com.gh.common.util.TrackUtils2;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RatingMoreClickListener implements View.OnClickListener {
    final Context $context;
    final RatingCallback $ratingCallback;
    final RatingComment $comment;
    final String $path;
    final GameEntity $game;
    final String $entrance;
    final int $position;

    RatingMoreClickListener(Context context, RatingCallback ratingCallback, RatingComment comment, String path, GameEntity game, String entrance, int position) {
        this.$context = context;
        this.$ratingCallback = ratingCallback;
        this.$comment = comment;
        this.$path = path;
        this.$game = game;
        this.$entrance = entrance;
        this.$position = position;
    }

    @Override
    public final void onClick(View it) {
        // Tracking fires only for the two known paths; other paths reach the menu without an
        // event.
        if (Intrinsics.areEqual($path, "游戏详情：评分")) {
            TrackUtils2.trackEvent("游戏详情_新", "评论Tab_更多按钮", $game != null ? $game.getName() : null);
        }
        if (Intrinsics.areEqual($path, "折叠评论")) {
            TrackUtils2.trackEvent("折叠评论", "点击更多", $game != null ? $game.getName() : null);
        }
        // The boolean is true only when the comment's user id equals the current user id; the
        // lambda receives the chosen label and returns Unit.
        $ratingCallback.showPopupMenu(it, Intrinsics.areEqual($comment.getUser().getId(), UserManager.getInstance().getUserId()), new Function1<String, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(String text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                // Each case matches on the label's hash and then confirms with equals, so a string
                // with an equal hash but different text hits break and does nothing, as does any
                // unknown label.
                switch (text.hashCode()) {
                    case 660235:
                        // Editing mirrors RatingEditSpan: tracking first, then the editor intent
                        // for this game and comment.
                        if (text.equals("修改")) {
                            if (Intrinsics.areEqual($path, "游戏详情：评分")) {
                                TrackUtils2.trackEvent("游戏详情_新", "评论Tab_修改", $game != null ? $game.getName() : null);
                            }
                            if (Intrinsics.areEqual($path, "折叠评论")) {
                                TrackUtils2.trackEvent("折叠评论", "更多-修改", $game != null ? $game.getName() : null);
                            }
                                                        Context context = $context;
                            Intrinsics.checkExpressionValueIsNotNull(context, "context");
                            // A null game throws here, so editing needs a game; the editor is
                            // started with request code 224 and the item position.
                            Intrinsics.checkNotNull($game);
                            Intent intent = RatingEditActivity.createIntent(context, $game, $comment);
                            ActivityResultHelper activityResultHelper = ActivityResultHelper.instance;
                            Context context2 = $context;
                            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                            activityResultHelper.startActivityForResult2(context2, intent, 224, $position);
                            break;
                        }
                        break;
                    case 727753:
                        if (text.equals("复制")) {
                            if (Intrinsics.areEqual($path, "游戏详情：评分")) {
                                TrackUtils2.trackEvent("游戏详情_新", "评论Tab_复制", $game != null ? $game.getName() : null);
                            }
                            if (Intrinsics.areEqual($path, "折叠评论")) {
                                TrackUtils2.trackEvent("折叠评论", "更多-复制", $game != null ? $game.getName() : null);
                            }
                            String content = $comment.getContent();
                            // strip <tag> markup before copying
                            String formateContent = new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(content, "");
                            // The stripped text goes to the clipboard with the toast text "复制成功".
                            CommonUtilsKt.copyTextAndToast(formateContent, "复制成功");
                            break;
                        }
                        break;
                    case 818132:
                        if (text.equals("投诉")) {
                            if (Intrinsics.areEqual($path, "游戏详情：评分")) {
                                TrackUtils2.trackEvent("游戏详情_新", "评论Tab_投诉", $game != null ? $game.getName() : null);
                            }
                            if (Intrinsics.areEqual($path, "折叠评论")) {
                                TrackUtils2.trackEvent("折叠评论", "更多-投诉", $game != null ? $game.getName() : null);
                            }
                            Context context3 = $context;
                            Intrinsics.checkExpressionValueIsNotNull(context3, "context");
                            // The report flow lives in the callback passed to runIfLogin, together
                            // with the merged entrance-and-path string.
                            String fullPath = BaseActivity.mergeEntranceAndPath($entrance, $path);
                            Intrinsics.checkExpressionValueIsNotNull(fullPath, "BaseActivity.mergeEntranceAndPath(entrance, path)");
                            CommonUtilsKt.runIfLogin(context3, fullPath, new Function0<kotlin.Unit>() {
                                @Override
                                public kotlin.Unit invoke() {
                                    ReportDialogHelper reportDialogHelper = ReportDialogHelper.INSTANCE;
                                    Context context = $context;
                                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                                    // Report reasons come from Constants.REPORT_LIST shown as a
                                    // list; the reason string the user picks is what gets
                                    // reported.
                                    String[] reportReasons = Constants.REPORT_LIST;
                                    Intrinsics.checkExpressionValueIsNotNull(reportReasons, "Constants.REPORT_LIST");
                                    reportDialogHelper.showReportDialog(context, ArraysKt.asList(reportReasons), new Function1<String, kotlin.Unit>() {
                                        @Override
                                        public kotlin.Unit invoke(String reportType) {
                                            Intrinsics.checkParameterIsNotNull(reportType, "reportType");
                                            // Reads the game's id; without a game no report is sent.
                                            if ($game != null) {
                                                // The report carries the game id, the comment id and
                                                // the chosen reason.
                                                CommentReporter.INSTANCE.reportComment($game.getId(), $comment.getId(), reportType);
                                            }
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    });
                                    return kotlin.Unit.INSTANCE;
                                }
                            });
                            break;
                        }
                        break;
                }
                // Unit is returned whether or not a label matched, so the menu caller cannot tell
                // handled labels from ignored ones.
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
