/*
 * Assigns the title and arrow of a UserCommentTitleHolder from the row view and nulls them once on
 * unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class UserCommentTitleHolder_ViewBinding implements Unbinder {
    private UserCommentTitleHolder target;

    public UserCommentTitleHolder_ViewBinding(UserCommentTitleHolder target, View source) {
        this.target = target;

        target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The arrow is required and throws if absent, while title is optional and may stay null.
        target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    }

    @Override
    public void unbind() {
        UserCommentTitleHolder target = this.target;
        // A second unbind throws here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.arrow = null;
    }
}
