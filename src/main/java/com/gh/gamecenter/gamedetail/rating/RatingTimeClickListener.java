/*
 * Click handler for a rating comment's time label that picks one of two actions from the comment's
 * flags. When isEditContent is null and the comment is marked ignored, it shows a description
 * dialog; when isEditContent is true, it opens the comment's edit log; any other case does
 * nothing. Each action logs its own event for the two known paths.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gh.common.util.DialogUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

final class RatingTimeClickListener implements View.OnClickListener {
    final Context $context;
    final RatingComment $comment;
    final String $path;
    final GameEntity $game;

    RatingTimeClickListener(Context context, RatingCallback ratingCallback, RatingComment comment, String path, GameEntity game, String entrance, int position) {
        this.$context = context;
        this.$comment = comment;
        this.$path = path;
        this.$game = game;
    }

    @Override
    public final void onClick(View view) {
        // isEditContent is a nullable Boolean, so null, true and false are three cases; false, or
        // null with ignore false, skips both branches.
        if (($comment.isEditContent() == null) && $comment.getIgnore()) {
            if (Intrinsics.areEqual($path, "游戏详情：评分")) {
                TrackUtils2.trackEvent("游戏详情_新", "评论Tab-评论说明", $game != null ? $game.getName() : null);
            }
            if (Intrinsics.areEqual($path, "折叠评论")) {
                TrackUtils2.trackEvent("折叠评论", "评论说明", $game != null ? $game.getName() : null);
            }
            Context context = $context;
            String description = "";
            // The game's own description is used only when non-empty; a null game, a null
            // description or "" fall back to R.string.rating_protection, e.g. "" gives the
            // resource text while "x" gives "x".
            if ($game == null || $game.getCommentDescription() == null) {
                String string = context.getString(R.string.rating_protection);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.rating_protection)");
                description = string;
            } else if ($game.getCommentDescription().length() > 0) {
                description = $game.getCommentDescription();
            } else {
                String string = context.getString(R.string.rating_protection);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.rating_protection)");
                description = string;
            }
            String gameName;
            // A missing game or name becomes an empty title rather than null.
            if ($game == null || $game.getName() == null) {
                gameName = "";
            } else {
                gameName = $game.getName();
            }
            DialogUtils.showCommentDescriptionDialog(context, description, gameName);
        } else if (Intrinsics.areEqual($comment.isEditContent(), true)) {
            if (Intrinsics.areEqual($path, "游戏详情：评分")) {
                TrackUtils2.trackEvent("游戏详情_新", "评论Tab-点击时间", $game != null ? $game.getName() : null);
            }
            if (Intrinsics.areEqual($path, "折叠评论")) {
                TrackUtils2.trackEvent("折叠评论", "点击时间", $game != null ? $game.getName() : null);
            }
            Context context = $context;
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // The log screen is keyed by the game id and the comment id and started directly, not
            // for a result.
            Intent intent = CommentLogsActivity.newIntent(context, $game.getId(), $comment.getId());
            $context.startActivity(intent);
        }
    }
}
