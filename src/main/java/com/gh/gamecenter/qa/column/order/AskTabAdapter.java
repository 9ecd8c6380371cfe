/*
 * Fills grid cells from a list of tag groups, showing each group's name and icon. Cell backgrounds
 * alternate by position. The list is kept by reference, so the fragment's in-place reorders show
 * up once it calls notify methods.
 */
package com.gh.gamecenter.qa.column.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.adapter.viewholder.AskTabItemViewHolder;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import java.util.List;

public class AskTabAdapter extends BaseRecyclerAdapter {

    /**
     * Same list object the fragment reorders with swaps during a drag; size and order here always
     * match what the fragment holds.
     */
    private List<AskTagGroupsEntity> tags;

    public AskTabAdapter(Context context, List<AskTagGroupsEntity> tags) {
        super(context);
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ask_order_tab_item, parent, false);
        return new AskTabItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this holder type is ever created, so the check just guards the cast.
        if (holder instanceof AskTabItemViewHolder) {
            final AskTagGroupsEntity tag = tags.get(position);

            AskTabItemViewHolder tabHolder = (AskTabItemViewHolder) holder;
            tabHolder.mTabItemType.setText(tag.getName());
            ImageUtils.loadImage(tabHolder.mTabItemIcon, tag.getIcon());

            // Even positions get the light color and odd ones get white. In the fragment's
            // 5-column grid, position 0 (row 1) is light and position 5 (row 2, same column) is
            // white, which gives a checkerboard.
            if (position % 2 == 0) {
                tabHolder.mTabItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_fbfbfb));
            } else {
                tabHolder.mTabItem.setBackgroundColor(Color.WHITE);
            }
        }
    }

}
