/*
 * Copies three views from the source view into an AskTabItemViewHolder and remembers the holder.
 * unbind can then null them, and it works exactly once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class AskTabItemViewHolder_ViewBinding implements Unbinder {
    private AskTabItemViewHolder target;


    public AskTabItemViewHolder_ViewBinding(AskTabItemViewHolder target, View source) {
        this.target = target;
        target.mTabItemIcon = Utils.findRequiredViewAsType(source, R.id.tab_item_icon, "field 'mTabItemIcon'", SimpleDraweeView.class);
        target.mTabItemType = Utils.findRequiredViewAsType(source, R.id.tab_item_type, "field 'mTabItemType'", TextView.class);
        // findRequiredView checks only that the ID exists and skips the type check that the other
        // two lookups make.
        target.mTabItem = Utils.findRequiredView(source, R.id.tab_item, "field 'mTabItem'");
    }

    @Override
    public void unbind() {
        AskTabItemViewHolder target = this.target;
        // target is nulled just below, so any repeat call to unbind ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabItemIcon = null;
        target.mTabItemType = null;
        target.mTabItem = null;
    }
}
