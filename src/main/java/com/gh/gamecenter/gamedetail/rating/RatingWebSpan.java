/*
 * Clickable text span that opens the comment-rules web page and draws its text in the app's theme
 * font color.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.WebActivity;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingWebSpan extends ClickableSpan {
    final Context $context;

    RatingWebSpan(Context $context) {
        this.$context = $context;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        Context $this$apply = $context;
        // Each tap starts a new WebActivity built from createCommentRulesIntent with the span's
        // stored context.
        $this$apply.startActivity(WebActivity.createCommentRulesIntent($this$apply));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        // Color is set after super so it replaces the default link color while the default
        // underline remains.
        super.updateDrawState(ds);
        ds.setColor(CommonUtilsKt.getAppColor(R.color.theme_font));
    }
}
