/*
 * Holds the name text and the two icons of an area list row. AreaViewHolder_ViewBinding fills them
 * from the row layout and clears them in its unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class AreaViewHolder extends BaseViewHolder {

    @BindView(R.id.area_item_name)
    public TextView areaName;
    @BindView(R.id.area_item_more)
    public ImageView areaMore;
    @BindView(R.id.area_item_select)
    public ImageView areaSelect;

    public AreaViewHolder(View itemView) {
        super(itemView);
    }
}
