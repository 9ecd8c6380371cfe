/*
 * Holds the game icon, the name and the concern text views of one row. The field names match the
 * layout IDs, and ConcernViewHolder_ViewBinding sets them.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class ConcernViewHolder extends BaseViewHolder {

    @BindView(R.id.concern_item_icon)
    public GameIconView concern_item_icon;

    @BindView(R.id.concern_item_name)
    public TextView concern_item_name;

    @BindView(R.id.concern_item_concern)
    public TextView concern_item_concern;

    public ConcernViewHolder(View itemView) {
        super(itemView);
    }
}
