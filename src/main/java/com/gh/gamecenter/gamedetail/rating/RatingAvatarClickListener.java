/*
 * Click handler for a rating comment's user avatar: it logs a tracking event for two known screen
 * paths and then opens the commenter's home page with the entrance and a track path.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.view.View;

import com.gh.common.util.AppRouter;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;

import kotlin.jvm.internal.Intrinsics;

final class RatingAvatarClickListener implements View.OnClickListener {
    final Context $context;
    final RatingCallback $ratingCallback;
    final RatingComment $comment;
    final String $path;
    final GameEntity $game;
    final String $entrance;

    RatingAvatarClickListener(Context $context, RatingCallback $ratingCallback, RatingComment $comment, String $path, GameEntity $game, String $entrance, int $position) {
        this.$context = $context;
        this.$ratingCallback = $ratingCallback;
        this.$comment = $comment;
        this.$path = $path;
        this.$game = $game;
        this.$entrance = $entrance;
    }

    @Override
    public final void onClick(View it) {
        // Only the paths "游戏详情：评分" and "折叠评论" log an event, each under its own category; any other
        // path skips tracking but still navigates.
        if (Intrinsics.areEqual($path, "游戏详情：评分")) {
            TrackUtils2.trackEvent("游戏详情_新", "评论Tab-点击用户头像", $game != null ? $game.getName() : null);
        }
        if (Intrinsics.areEqual($path, "折叠评论")) {
            TrackUtils2.trackEvent("折叠评论", "点击用户头像", $game != null ? $game.getName() : null);
        }
        Context context = $context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The user id is read from the comment, and the track path is whatever
        // RatingCallback.getTrackPath returns for this listener's path.
        AppRouter.openUserHomePage(context, $comment.getUser().getId(), $entrance,
                $ratingCallback.getTrackPath($path));
    }
}
