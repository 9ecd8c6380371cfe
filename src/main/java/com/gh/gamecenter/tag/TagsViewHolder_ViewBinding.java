/*
 * Finds tag_tv in the row view and assigns it to the holder, failing if the view is missing.
 * unbind does nothing, so the holder keeps the reference.
 */
package com.gh.gamecenter.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class TagsViewHolder_ViewBinding implements Unbinder {
    public TagsViewHolder_ViewBinding(TagsViewHolder holder, View source) {
        holder.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
