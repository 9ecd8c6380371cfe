/*
 * Row holder whose five public views, an icon, a name, two more texts and an update TextView, are
 * filled by view binding from the row's ids; the constructor only hands the row to BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class GameUpdateViewHolder extends BaseViewHolder {

    @BindView(R.id.gu_item_iv_icon)
    public GameIconView guIcon;

    @BindView(R.id.gu_item_tv_name)
    public TextView guName;

    @BindView(R.id.gu_item_tv_current)
    public TextView guCurrent;

    @BindView(R.id.gu_item_tv_new)
    public TextView guNew;

    @BindView(R.id.gu_item_btv_update)
    public TextView guUpdate;

    public GameUpdateViewHolder(View itemView) {
        super(itemView);
    }
}
