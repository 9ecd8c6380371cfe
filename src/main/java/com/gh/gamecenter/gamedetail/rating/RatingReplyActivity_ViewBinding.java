/*
 * Binds the send button of RatingReplyActivity to its onViewClick handler, on top of the list
 * bindings done by the parent class.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListActivity_ViewBinding;
import com.ghyx.game.R;

public final class RatingReplyActivity_ViewBinding extends ListActivity_ViewBinding {

    public RatingReplyActivity_ViewBinding(final RatingReplyActivity target, View source) {
        super(target, source);
        View view;

        view = Utils.findRequiredView(source, R.id.answer_comment_send_btn, "method 'onViewClick'");
        // The debouncing listener drops repeat clicks that come too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }
}
