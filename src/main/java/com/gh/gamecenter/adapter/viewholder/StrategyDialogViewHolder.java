/*
 * Holds the selection icon and game name of a list row in a strategy dialog; the constructor only
 * passes itemView up and registers no click listener.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class StrategyDialogViewHolder extends BaseViewHolder {

    @BindView(R.id.dialog_strategy_item_icon)
    public ImageView selectIcon;

    @BindView(R.id.dialog_strategy_item_name)
    public TextView gameName;

    public StrategyDialogViewHolder(View itemView) {
        super(itemView);
    }
}
