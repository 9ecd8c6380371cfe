/*
 * Shows the communities being voted on between a header row, which holds the vote button, and a
 * footer row that reports loading state. Position 0 is the header, positions 1 to n map to
 * dataList[position - 1], and the last position is the footer. Neither extra row appears while
 * dataList is empty. Clicks from the header button, the items and the footer all go to the
 * OnListClickListener given at construction.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.ReuseViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.CommunitiesGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public class VotingAdapter extends ListAdapter<CommunitySelectEntity> {

    /**
     * View type of the header row; 100 marks item rows and 101 the footer.
     */
    private static final int VOTING_TOP_ITEM = 102;

    private OnListClickListener listener;
    private String userId;

    public VotingAdapter(Context context, OnListClickListener onListClickListener) {
        super(context);
        this.listener = onListClickListener;
        userId = UserManager.getInstance().getCommunity().getId();
    }

    @Override
    protected void setData(List<CommunitySelectEntity> data) {
        // oldSize is the old data count plus the header, so it is also the position of the first
        // new row; it is 0 when the list was empty.
        int oldSize = 0;
        if (dataList != null && dataList.size() > 0) {
            oldSize = dataList.size() + 1;
        }
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter.
        dataList = new ArrayList<>(data);
        // The list is fully refreshed if it shrank; otherwise only the appended rows are
        // announced. A list that was empty (oldSize 0) is also fully refreshed.
        if (oldSize == 0 || oldSize > data.size()) {
            notifyDataSetChanged();
        } else {
            // With 5 old rows oldSize is 6 (the old footer's position). New data of 8 rows inserts
            // 8 + 1 - 6 = 3 positions starting at 6.
            notifyItemRangeInserted(oldSize, data.size() + 1 - oldSize);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VOTING_TOP_ITEM;
        }
        // With one community the count is 3, so position 0 is the header, 1 is the item and 2 is
        // the footer.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than the three handled.
        RecyclerView.ViewHolder holder = null;

        View view;
        switch (viewType) {
            case 100:
                view = mLayoutInflater.inflate(R.layout.ask_selectgame_item, parent, false);
                holder = new AskSelectGameItemViewHolder(view, listener);
                break;
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                holder = new FooterViewHolder(view, listener);
                break;
            case VOTING_TOP_ITEM:
                view = mLayoutInflater.inflate(R.layout.voting_top_item, parent, false);
                holder = new ReuseViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VOTING_TOP_ITEM:
                // The top button reports position -1 and null data; the fragment tells it apart by
                // view id.
                holder.itemView.findViewById(com.ghyx.game.R.id.voting_top_btn).setOnClickListener(this::onTopButtonClick);
                break;
            case 100:
                AskSelectGameItemViewHolder askHolder = (AskSelectGameItemViewHolder) holder;
                // Subtracts one to skip the header row.
                CommunitySelectEntity item = dataList.get(position - 1);
                CommunitiesGameEntity gameEntity = item.getGame();
                askHolder.mIcon.displayGameIcon(gameEntity.getRawIconIfExisted(), gameEntity.getIconSubscript());
                askHolder.setClickData(item);
                askHolder.mName.setText(gameEntity.getName());
                askHolder.mVotecount.setText(item.getVote() + "票");
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.lineLeft.setVisibility(View.GONE);
                footerViewHolder.lineRight.setVisibility(View.GONE);
                // Footer text is chosen in order: failed, then no more data, then loading,
                // otherwise a load-more hint. The failed text matches the fragment, which retries
                // on a footer click only after a failure.
                if (loadFailed) {
                    footerViewHolder.loading.setVisibility(View.GONE);
                    footerViewHolder.hint.setText(R.string.loading_failed_retry);
                } else if (noMoreData) {
                    footerViewHolder.loading.setVisibility(View.GONE);
                    footerViewHolder.hint.setText("光环小编会综合根据游戏投票数选择开放社区");
                } else if (loading) {
                    footerViewHolder.loading.setVisibility(View.VISIBLE);
                    footerViewHolder.hint.setText(R.string.loading);
                } else {
                    footerViewHolder.loading.setVisibility(View.GONE);
                    footerViewHolder.hint.setText(R.string.loading_more_hint);
                }
                break;
        }
    }

    private void onTopButtonClick(View view) {
        listener.onItemClick(view, -1, null);
    }

    @Override
    public int getItemCount() {
        // Adds two rows, header and footer, so 4 communities give 6 positions; an empty list shows
        // nothing at all.
        return dataList != null && !dataList.isEmpty() ? dataList.size() + 1 + 1 : 0;
    }
}
