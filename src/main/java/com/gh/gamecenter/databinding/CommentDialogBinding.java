/*
 * Finds a close icon and a count text view under a root view and exposes them as fields. bind
 * throws as soon as either one is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class CommentDialogBinding {

    public final ImageView closeIv;

    public final TextView countTv;

    private CommentDialogBinding(RelativeLayout root,
                                 ImageView closeIv,
                                 TextView countTv) {
        this.closeIv = closeIv;
        this.countTv = countTv;
    }

    public static CommentDialogBinding bind(View rootView) {
        // id always holds the view being searched for, so the exception names the first one not
        // found.
        int id = R.id.comment_close_iv;
        ImageView closeIv = rootView.findViewById(R.id.comment_close_iv);
        if (closeIv != null) {
            id = R.id.comment_dialog_count_tv;
            TextView countTv = rootView.findViewById(R.id.comment_dialog_count_tv);
            if (countTv != null) {
                // The cast requires the root to be a RelativeLayout; any other root throws
                // ClassCastException.
                return new CommentDialogBinding((RelativeLayout) rootView, closeIv, countTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
