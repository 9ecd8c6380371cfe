/*
 * Shows a game's tool entries in a list that starts collapsed: with more than three entries only
 * the first three appear, followed by a "more" row. getItemCount and getItemViewType both read the
 * expanded flag, and onMoreClick sets it and notifies the list so the more row turns into the
 * fourth entry and the rest are inserted. Clicking an entry logs an analytics event and opens
 * either a news detail screen or a web screen depending on its URL.
 */
package com.gh.gamecenter.gamedetail.fuli.toolbox;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.ToolBoxViewHolder;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ToolBoxAdapter extends BaseRecyclerAdapter {

    private List<ToolBoxEntity> entities;
    private String source;
    private boolean expanded = false;
    private int collapseLimit = 3;
    /**
     * A drawable resource id applied by bindItem, so setItemBackgroundColor has to be given a
     * resource id, not a color value.
     */
    private int backgroundColor = R.color.white;

    public ToolBoxAdapter(Context context, String source, List<ToolBoxEntity> entities) {
        super(context);
        this.entities = entities;
        this.source = source;
    }

    private void bindItem(ToolBoxViewHolder holder, ToolBoxEntity entity) {
        View itemView = holder.itemView;
        itemView.setBackground(ContextCompat.getDrawable(mContext, backgroundColor));
        itemView.setPadding(0, DensityUtils.dpToPx(mContext, 10f), 0, DensityUtils.dpToPx(mContext, 10f));
        holder.mDes.setText(entity.getDes());
        holder.mTitle.setText(entity.getName());
        ImageUtils.display(holder.mGameThumb, entity.getIcon());

        itemView.setOnClickListener(view -> onItemClick(entity, view));
    }

    private void onItemClick(ToolBoxEntity entity, View view) {
        String url = entity.getUrl();
        AnalyticsUtils.onEvent(mContext, "游戏详情_新", "游戏工具", source + "+" + entity.getName());
        if (url != null && url.contains("http://www.news-site.example/article/")) {
            // Takes the text between the last slash and the final five characters, e.g.
            // ".../article/abc123.html" yields "abc123".
            String newsId = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
            Intent intent = NewsDetailActivity.createIntent(mContext, newsId, "游戏详情-工具箱");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(WebActivity.createToolBoxIntent(mContext, entity, false));
        }
    }

    private void onMoreClick(View view) {
        TrackUtils2.track("游戏详情_新", "游戏工具-展开", source);
        // 展开
        expanded = true;
        // Position 3 changes from the more row to the fourth entry, then the remaining size - 4
        // entries are inserted after it; e.g. 6 entries rebind position 3 and insert positions 4
        // and 5.
        notifyItemChanged(collapseLimit);
        notifyItemRangeInserted(collapseLimit + 1, entities.size() - collapseLimit - 1);
    }

    @Override
    public int getItemCount() {
        // With more than three entries and not yet expanded, four rows are shown: three entries
        // plus the more row.
        return entities.size() > 3 && !expanded ? collapseLimit + 1 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the more row and 1 a tool entry; onCreateViewHolder picks the holder
        // by the same values.
        if (entities.size() > 3 && !expanded && position == collapseLimit) {
            return 0;
        }
        return 1;
    }

    public void setItemBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolBoxViewHolder) {
            ToolBoxEntity entity = entities.get(position);
            bindItem((ToolBoxViewHolder) holder, entity);
        } else {
            // The more row binds no data, only the expand click.
            holder.itemView.setOnClickListener(view -> onMoreClick(view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ToolBoxViewHolder(mLayoutInflater.inflate(R.layout.toolbox_item, parent, false));
        } else {
            return new MoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_more, parent, false));
        }
    }
}
