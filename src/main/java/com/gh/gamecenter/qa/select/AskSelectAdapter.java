/*
 * Feeds a vertical list of games up for a community vote. Position 0 is a header whose button
 * reports a click, the middle positions each show one game with its vote count, and the last
 * position is a footer that shows the load state. All three row kinds pass clicks to the single
 * ListClickListener given at construction, so the host tells them apart by view id. Data arrives
 * through submitData, which swaps in a copy of the list and chooses between a full refresh and a
 * range insert. getItemCount and getItemViewType must agree on the two extra rows.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.qa.entity.CommunitiesGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public class AskSelectAdapter extends BaseListAdapter<CommunitySelectEntity> {

    private ListClickListener clickListener;

    public AskSelectAdapter(Context context, ListClickListener listener) {
        super(context);
        clickListener = listener;
        UserManager.getInstance().getCommunity().getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
        // Stays null for any view type other than 100, 101 or 102, but getItemViewType only ever
        // returns those three.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 100:
                itemView = mLayoutInflater.inflate(R.layout.ask_selectgame_item,
                    parent,
                    false);
                holder = new AskSelectGameItemViewHolder(itemView, clickListener);
                break;
            case 101:
                itemView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                holder = new FooterViewHolder(itemView, clickListener);
                break;
            case 102:
                itemView = mLayoutInflater.inflate(R.layout.voting_top_item, parent, false);
                holder = new ClickableViewHolder(itemView);
                break;
        }
        return holder;
    }

    private void onTopButtonClick(View view) {
        // Position -1 and a null payload mark a header click; the listener dispatches on the view
        // id, which here is the voting button.
        clickListener.onListClick(view, -1, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                // The data index is one less than the adapter position because position 0 is the
                // header, so position 3 reads dataList[2].
                int itemPosition = position - 1;
                AskSelectGameItemViewHolder itemHolder = (AskSelectGameItemViewHolder) holder;
                CommunitySelectEntity entity = dataList.get(itemPosition);
                CommunitiesGameEntity game = entity.getGame();

                itemHolder.mIcon.displayGameIcon(game.getRawIconIfExisted(), game.getIconSubscript());
                itemHolder.setClickData(entity);
                itemHolder.mName.setText(entity.getGame().getName());
                itemHolder.mVotecount.setText(entity.getVote() + "票");
                break;
            case 101:
                //底部菊花
                FooterViewHolder footerHolder = (FooterViewHolder) holder;

                // The states are checked in priority order: a failure message wins over the
                // end-of-list note, which wins over the spinner, and the idle hint is last.
                if (loadFailed) {
                    footerHolder.loading.setVisibility(View.GONE);
                    footerHolder.hint.setText(R.string.loading_failed_retry);
                } else if (listOver) {
                    footerHolder.loading.setVisibility(View.GONE);
                    footerHolder.hint
                        .setText("光环小编会综合根据游戏投票数选择开放社区");
                } else if (loading) {
                    footerHolder.loading.setVisibility(View.VISIBLE);
                    footerHolder.hint.setText(R.string.loading);
                } else {
                    footerHolder.loading.setVisibility(View.GONE);
                    footerHolder.hint.setText(R.string.loading_more_hint);
                }
                break;
            case 102:
                // A fresh listener is set each time the header is bound; the button id it reports
                // is what the host switches on.
                holder.itemView.findViewById(R.id.voting_top_btn).setOnClickListener(AskSelectAdapter.this::onTopButtonClick);
                break;
            default: break;
        }
    }

    @Override
    public int getItemCount() {
        // A missing or empty list yields no rows at all, so neither the header nor the footer
        // appears until data arrives.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            // One header row and one footer row wrap the data, so 5 games give 7 rows.
            return dataList.size() + 1 + 1;
        }
    }

    // 102: 顶部投票入口, 101: 底部加载提示, 100: 游戏条目
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 102;
        } else {
            // With 5 games the count is 7, so position 6 is the footer and positions 1 to 5 are
            // games.
            if (position == getItemCount() - 1) {
                return 101;
            }
            return 100;
        }
    }

    @Override
    protected void submitData(List<CommunitySelectEntity> newData) {
        int lastSize;
        // lastSize counts the header plus the previous games, which is also the position the old
        // footer held.
        if (dataList != null && dataList.size() > 0) {
            lastSize = 1 + dataList.size();
        } else {
            lastSize = 1;
        }
        dataList = new ArrayList<>(newData);
        // Example: 5 old games give lastSize 6, and 10 new games are not fewer, so 1 + 10 - 6 = 5
        // rows are inserted from position 6. A new list shorter than lastSize, such as 4 games,
        // takes the full refresh instead.
        if (lastSize == 0 || lastSize > newData.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(lastSize, 1 + newData.size() - lastSize);
        }
    }
}
