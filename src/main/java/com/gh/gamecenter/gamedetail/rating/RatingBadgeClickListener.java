/*
 * Click handler for a commenter's badge: it shows a badge confirmation dialog, and only when the
 * user confirms does it log two tracking events and open the badge share page for that commenter.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.view.View;

import com.gh.common.util.AppRouter;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;

import kotlin.jvm.internal.Intrinsics;

final class RatingBadgeClickListener implements View.OnClickListener {
    final Context $context;
    final RatingCallback $ratingCallback;
    final RatingComment $comment;
    final String $path;

    RatingBadgeClickListener(Context $context, RatingCallback $ratingCallback, RatingComment $comment, String $path, GameEntity $game, String $entrance, int $position) {
        this.$context = $context;
        this.$ratingCallback = $ratingCallback;
        this.$comment = $comment;
        this.$path = $path;
    }

    @Override
    public final void onClick(View it) {
        DialogUtils.showBadgeConfirmDialog($context, $comment.getUser().getBadge(), new DialogUtils.ConfirmCallback() {
            @Override
            public final void onConfirm() {
                // The commenter is recorded as name followed by id in full-width parentheses, e.g.
                // name A and id 7 give "A（7）"; both events carry the track path from getTrackPath.
                TrackUtils2.trackEvent("进入徽章墙_用户记录", $ratingCallback.getTrackPath($path), $comment.getUser().getName() + "（" + $comment.getUser().getId() + "）");
                TrackUtils2.trackEvent("徽章中心", "进入徽章中心", $ratingCallback.getTrackPath($path));
                Context context = $context;
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // Navigation comes last, after both events are logged, and passes the commenter's
                // id, name and icon.
                AppRouter.openBadgeShare(context, $comment.getUser().getId(), $comment.getUser().getName(), $comment.getUser().getIcon());
            }
        });
    }
}
