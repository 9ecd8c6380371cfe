/*
 * Shows the tag groups being reordered as rows holding each group's name and icon, read from the
 * list given at construction. The list is held by reference, so the row count and row contents
 * follow whatever that list holds when the adapter next binds.
 */
package com.gh.gamecenter.qa.column.order;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.adapter.viewholder.AskTabItemViewHolder;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AskTabOrderAdapter extends BaseRecyclerAdapter {
    private List<AskTagGroupsEntity> tabs;

    public AskTabOrderAdapter(Context context, List<AskTagGroupsEntity> data) {
        super(context);
        this.tabs = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AskTabItemViewHolder(
                mLayoutInflater.inflate(R.layout.ask_order_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AskTabItemViewHolder) {
            AskTagGroupsEntity tabs = this.tabs.get(position);

            AskTabItemViewHolder vh = (AskTabItemViewHolder) holder;

            vh.mTabItemType.setText(tabs.getName());
            ImageUtils.display(vh.mTabItemIcon, tabs.getIcon());
            // Alternating backgrounds stripe the rows: even positions get the light text_fbfbfb
            // color and odd positions white, e.g. positions 0 and 2 light and position 1 white.
            if(position % 2 == 0) {
                vh.mTabItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_fbfbfb));
            } else {
                vh.mTabItem.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
