/*
 * Looks up the icon ImageView and name TextView of a StrategyDialogViewHolder by id under source;
 * unbind clears both fields and the holder reference.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class StrategyDialogViewHolder_ViewBinding implements Unbinder {
    private StrategyDialogViewHolder target;


    public StrategyDialogViewHolder_ViewBinding(StrategyDialogViewHolder holder, View source) {
        this.target = holder;
        // Each lookup checks the view's class, so a layout with a different view type at these ids
        // fails in this constructor.
        holder.selectIcon = Utils.findRequiredViewAsType(source, R.id.dialog_strategy_item_icon, "field 'selectIcon'", ImageView.class);
        holder.gameName = Utils.findRequiredViewAsType(source, R.id.dialog_strategy_item_name, "field 'gameName'", TextView.class);
    }

    @Override
    public void unbind() {
        StrategyDialogViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.selectIcon = null;
        target.gameName = null;
    }
}
