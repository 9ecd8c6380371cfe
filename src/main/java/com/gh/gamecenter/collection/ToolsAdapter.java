/*
 * Shows collected tools in a RecyclerView, followed by one footer row for the load state.
 * getItemCount adds a footer slot after a non-empty list. getItemViewType marks that last slot as
 * type 101, and both onCreateViewHolder and onBindViewHolder branch on it. Taps on tool rows go to
 * the OnListClickListener passed in.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ToolBoxViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends ListAdapter<ToolBoxEntity> {

    private OnListClickListener listener;

    public ToolsAdapter(Context context, OnListClickListener listener) {
        super(context);
        this.listener = listener;
        // Starts with an empty list, so the size checks in this class have a list to read before
        // setData runs.
        mEntityList = new ArrayList<>();
    }

    @Override
    protected void setData(List<ToolBoxEntity> data) {
        // Only delegates to ListAdapter.setData.
        super.setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 tools, getItemCount is 4, so position 3 gets 101 and positions 0 to 2 get 100.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        } else {
            View view = mLayoutInflater.inflate(R.layout.toolbox_item, parent, false);
            ToolBoxViewHolder holder = new ToolBoxViewHolder(view);
            // A tap on a tool row reports its position and tool to the listener (the fragment).
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the row has no settled position; the range
                // check ignores such taps and taps past the list.
                if (position >= 0 && position < mEntityList.size()) {
                    listener.onListClick(v, position, mEntityList.get(position));
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolBoxViewHolder) {
            ToolBoxViewHolder myHolder = (ToolBoxViewHolder) holder;
            // position is below mEntityList.size() here, because the footer takes the last slot.
            bindToolItem(myHolder, mEntityList.get(position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.initItemPadding();
            // The footer shows the mIsLoading, mIsNetworkError and mIsOver flags kept in ListAdapter.
            footer.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the footer.
        return (mEntityList == null || mEntityList.isEmpty()) ? 0 : mEntityList.size() + 1;
    }

    private void bindToolItem(ToolBoxViewHolder holder, ToolBoxEntity itemData) {

        holder.setClickData(itemData);
        holder.mDes.setText(itemData.getDes());
        holder.mTitle.setText(itemData.getName());
        ImageUtils.display(holder.mGameThumb, itemData.getIcon());
    }
}
