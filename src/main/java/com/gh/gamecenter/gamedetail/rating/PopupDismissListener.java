/*
 * Swaps a filter TextView's right drawable back to game_comment_filter_bottom when its popup
 * closes, replacing the game_comment_filter_top drawable that showFilterPopup set when it opened.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ghyx.game.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TextView $view;

    PopupDismissListener(TextView textView) {
        this.$view = textView;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        Context context = this.$view.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.game_comment_filter_bottom);
        // Bounds are set first because setCompoundDrawables draws with the bounds as they stand.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.$view.setCompoundDrawables(null, null, drawable, null);
    }
}
