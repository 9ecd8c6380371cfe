/*
 * Connects an ExcellentCommentsHolder to its layout. The constructor looks up the "more" view by
 * id and the comment list as a RecyclerView, and fails with an exception naming the field if
 * either is missing; unbind clears both fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class ExcellentCommentsHolder_ViewBinding implements Unbinder {
    private ExcellentCommentsHolder target;

    public ExcellentCommentsHolder_ViewBinding(ExcellentCommentsHolder target, View source) {
        this.target = target;

        target.excellentCommentMore = Utils.findRequiredView(source, R.id.excellentCommentMore, "field 'excellentCommentMore'");
        target.excellentCommentList = Utils.findRequiredViewAsType(source, R.id.excellentCommentList, "field 'excellentCommentList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExcellentCommentsHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.excellentCommentMore = null;
        target.excellentCommentList = null;
    }
}
