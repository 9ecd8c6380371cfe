package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

public class StrategyDialogViewHolder_ViewBinding implements Unbinder {

    /**
     * Both ids must be present in the dialog item layout with the declared types.
     */
    public StrategyDialogViewHolder_ViewBinding(StrategyDialogViewHolder holder, View source) {
        holder.selectIcon = c.d(source, R.id.dialog_strategy_item_icon, "field 'selectIcon'", ImageView.class);
        holder.gameName = c.d(source, R.id.dialog_strategy_item_name, "field 'gameName'", TextView.class);
    }
}
