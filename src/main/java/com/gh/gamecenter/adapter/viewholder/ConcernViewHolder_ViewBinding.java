/*
 * Looks up the three row views of a ConcernViewHolder in the source view and assigns them. It
 * keeps the holder until unbind nulls them, and unbind is allowed once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class ConcernViewHolder_ViewBinding implements Unbinder {
    private ConcernViewHolder target;



    public ConcernViewHolder_ViewBinding(ConcernViewHolder target, View source) {
        this.target = target;
        // The icon has to be a GameIconView, not a plain image view, or the typed lookup throws.
        // The two text lookups require TextView in the same way.
        target.concern_item_icon = Utils.findRequiredViewAsType(source, R.id.concern_item_icon, "field 'concern_item_icon'", GameIconView.class);
        target.concern_item_name = Utils.findRequiredViewAsType(source, R.id.concern_item_name, "field 'concern_item_name'", TextView.class);
        target.concern_item_concern = Utils.findRequiredViewAsType(source, R.id.concern_item_concern, "field 'concern_item_concern'", TextView.class);
    }

    @Override
    public void unbind() {
        ConcernViewHolder target = this.target;
        // Once target is null, any further unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.concern_item_icon = null;
        target.concern_item_name = null;
        target.concern_item_concern = null;
    }
}
