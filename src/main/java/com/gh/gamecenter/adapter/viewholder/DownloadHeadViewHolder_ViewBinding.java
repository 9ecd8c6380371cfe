/*
 * Assigns the two header text views from the source view into a DownloadHeadViewHolder and nulls
 * them in a single allowed unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class DownloadHeadViewHolder_ViewBinding implements Unbinder {
    private DownloadHeadViewHolder target;



    public DownloadHeadViewHolder_ViewBinding(DownloadHeadViewHolder target, View source) {
        this.target = target;
        // Both lookups are required and typed, so the header layout must contain both IDs as
        // TextViews.
        target.dm_item_head_tv_task = Utils.findRequiredViewAsType(source, R.id.dm_item_head_tv_task, "field 'dm_item_head_tv_task'", TextView.class);
        target.dm_item_head_tv_allstart = Utils.findRequiredViewAsType(source, R.id.dm_item_head_tv_allstart, "field 'dm_item_head_tv_allstart'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadHeadViewHolder target = this.target;
        // target becomes null below, so calling unbind again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.dm_item_head_tv_task = null;
        target.dm_item_head_tv_allstart = null;
    }
}
