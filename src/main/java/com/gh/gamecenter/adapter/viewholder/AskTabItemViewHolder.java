/*
 * Holds the icon, the type label and the container view of one tab entry.
 * AskTabItemViewHolder_ViewBinding sets these fields and clears them in unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

/**
 * 我要提问 adapter view Holder
 */
public class AskTabItemViewHolder extends BaseViewHolder {

    @BindView(R.id.tab_item_icon)
    public SimpleDraweeView mTabItemIcon;

    @BindView(R.id.tab_item_type)
    public TextView mTabItemType;

    /**
     * Declared as a plain View, so any widget with this ID fits here.
     */
    @BindView(R.id.tab_item)
    public View mTabItem;


    public AskTabItemViewHolder(View itemView) {
        super(itemView);
    }
}
