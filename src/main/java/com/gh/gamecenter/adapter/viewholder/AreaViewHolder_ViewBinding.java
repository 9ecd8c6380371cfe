/*
 * Finds the three area-row views in the source view and stores them in the holder. It keeps the
 * holder so that unbind can null those fields again, and unbind can run only once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class AreaViewHolder_ViewBinding implements Unbinder {
    private AreaViewHolder target;


    /**
     * Each lookup throws if the ID is missing from the layout or the view has a different type, so
     * the row layout must contain all three views.
     */
    public AreaViewHolder_ViewBinding(AreaViewHolder target, View source) {
        this.target = target;
        target.areaName = Utils.findRequiredViewAsType(source, R.id.area_item_name, "field 'areaName'", TextView.class);
        target.areaMore = Utils.findRequiredViewAsType(source, R.id.area_item_more, "field 'areaMore'", ImageView.class);
        target.areaSelect = Utils.findRequiredViewAsType(source, R.id.area_item_select, "field 'areaSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        AreaViewHolder target = this.target;
        // On a second call target is already null, so unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.areaName = null;
        target.areaMore = null;
        target.areaSelect = null;
    }
}
