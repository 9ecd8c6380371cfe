/*
 * Finds tag_tv in the given row view and stores it in the holder's tagTv field, throwing if it is
 * missing or not a TextView. unbind does nothing, so the field keeps its reference.
 */
package com.gh.gamecenter.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class TagsViewHolder_ViewBinding implements Unbinder {
    public TagsViewHolder_ViewBinding(TagsViewHolder tagsViewHolder, View view) {
        tagsViewHolder.tagTv = (TextView) Utils.findRequiredViewAsType(view, R.id.tag_tv, "field 'tagTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
