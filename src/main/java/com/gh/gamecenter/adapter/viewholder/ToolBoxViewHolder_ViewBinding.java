/*
 * Binds mGameThumb, mTitle and mDes of a ToolBoxViewHolder by id under source; unbind sets all
 * three and the stored holder back to null.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ToolBoxViewHolder_ViewBinding implements Unbinder {
    private ToolBoxViewHolder target;


    public ToolBoxViewHolder_ViewBinding(ToolBoxViewHolder holder, View source) {
        this.target = holder;
        // The thumbnail must be a SimpleDraweeView and the two texts must be TextViews; otherwise
        // the constructor throws.
        holder.mGameThumb = Utils.findRequiredViewAsType(source, R.id.toolbox_item_game_thumb, "field 'mGameThumb'", SimpleDraweeView.class);
        holder.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbox_item_title, "field 'mTitle'", TextView.class);
        holder.mDes = Utils.findRequiredViewAsType(source, R.id.toolbox_item_des, "field 'mDes'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolBoxViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mGameThumb = null;
        target.mTitle = null;
        target.mDes = null;
    }
}
