/*
 * Lists games for a strategy picker dialog, leaving out the game whose id matches the ghzs_id
 * resource. It passes a tapped row's position and game to the fragment that created it. Each row
 * is a text item with a hidden select icon and extra spacing at the top and bottom of the list.
 */
package com.gh.gamecenter.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.adapter.viewholder.StrategyDialogViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

class StrategyDialogAdapter extends BaseRecyclerAdapter {

    private OnStrategyDialogCallBackListener callback;
    private List<GameEntity> games;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((StrategyDialogViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    StrategyDialogAdapter(StrategyFragment context, List<GameEntity> games) {
        super(context.getContext());
        // The fragment itself is the listener, so StrategyFragment has to implement
        // OnStrategyDialogCallBackListener.
        this.callback = context;
        this.games = games;
        // games holds the caller's list, not a copy, so the removal also changes the list the
        // caller passed in.
        for (int i = 0;i < this.games.size();i++) {
            if (mContext.getString(R.string.ghzs_id).equals(this.games.get(i).getId())) {
                this.games.remove(i);
            }
        }
    }

    public StrategyDialogViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_strategy_item, parent, false);
        return new StrategyDialogViewHolder(view);
    }

    public void bindItemViewHolder(final StrategyDialogViewHolder holder, int position) {
        holder.gameName.setText(games.get(position).getName());
        holder.selectIcon.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives 12dp top on the first row and 12dp bottom on the last. With three rows, row 0 gets
        // top, row 1 none and row 2 bottom; a single row gets both.
        if (getItemCount() == 1) {
            params.setMargins(0, DisplayUtils.dip2px(mContext, 12), 0, DisplayUtils.dip2px(mContext, 12));
        } else if (position == 0) {
            params.setMargins(0, DisplayUtils.dip2px(mContext, 12), 0, 0);
        } else if (position == getItemCount() - 1) {
            params.setMargins(0, 0, 0, DisplayUtils.dip2px(mContext, 12));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than the bound position, so the callback
                // gets the row's current index.
                callback.onStrategyDialogCallBack(holder.getAdapterPosition(), games.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
