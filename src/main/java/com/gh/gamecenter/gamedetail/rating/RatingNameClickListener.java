/*
 * Click handler for a commenter's name: it logs a tracking event for the two known paths and then
 * forwards the tap to the avatar view, so name and avatar share one navigation.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.view.View;

import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.RatingCommentItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;

import kotlin.jvm.internal.Intrinsics;

final class RatingNameClickListener implements View.OnClickListener {
    final RatingCommentItemBinding $binding;
    final String $path;
    final GameEntity $game;

    RatingNameClickListener(RatingCommentItemBinding $binding, RatingCallback $ratingCallback, RatingComment $comment, String $path, GameEntity $game, String $entrance, int $position) {
        this.$binding = $binding;
        this.$path = $path;
        this.$game = $game;
    }

    @Override
    public final void onClick(View it) {
        if (Intrinsics.areEqual($path, "游戏详情：评分")) {
            TrackUtils2.trackEvent("游戏详情_新", "评论Tab-点击用户名字", $game != null ? $game.getName() : null);
        }
        if (Intrinsics.areEqual($path, "折叠评论")) {
            TrackUtils2.trackEvent("折叠评论", "点击用户名字", $game != null ? $game.getName() : null);
        }
        // performClick runs whatever listener is set on userIcon, so any event that listener logs
        // is recorded in addition to the name event above.
        $binding.userIcon.performClick();
    }
}
