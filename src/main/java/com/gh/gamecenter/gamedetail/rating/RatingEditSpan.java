/*
 * Clickable text span in a rating comment that opens the rating editor for that comment, and draws
 * its text in the app's theme font color instead of the default link color.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingEditSpan extends ClickableSpan {
    final Context $context;
    final RatingComment $comment;
    final GameEntity $game;
    final int $position;

    RatingEditSpan(Context context, RatingCallback ratingCallback, RatingComment comment, String path, GameEntity game, String entrance, int position) {
        this.$context = context;
        this.$comment = comment;
        this.$game = game;
        this.$position = position;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
                Context context = $context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The game must be non-null; checkNotNull throws before any intent is built, so the span
        // only works where a game is supplied.
        Intrinsics.checkNotNull($game);
        Intent intent = RatingEditActivity.createIntent(context, $game, $comment);
        ActivityResultHelper activityResultHelper = ActivityResultHelper.instance;
        Context context2 = $context;
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // The editor starts through ActivityResultHelper with request code 224 and the comment's
        // list position, the same pair the more-menu edit action uses.
        activityResultHelper.startActivityForResult2(context2, intent, 224, $position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        // super applies the default link styling; setting the color afterwards replaces only the
        // color, so the underline stays.
        super.updateDrawState(ds);
        ds.setColor(CommonUtilsKt.getAppColor(R.color.theme_font));
    }
}
