/*
 * Turns a list of LibaoEntity items into RecyclerView rows, one inflated gamedetail_item_libao row
 * per entry, showing the name, the content and a status button. onCreateViewHolder and
 * onBindViewHolder only delegate to createLibaoViewHolder and bindLibaoViewHolder. The list is
 * stored by reference, not copied, and is read at bind time. getItemCount limits the rows to three
 * unless the adapter was built expanded.
 */
package com.gh.gamecenter.gamedetail.fuli.libao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.DataUtils;
import com.gh.common.util.LibaoUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.adapter.viewholder.GameLibaoGalleryViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public class GameLibaoGalleryAdapter extends BaseRecyclerAdapter {

    /**
     * Fixed at construction. When false, getItemCount exposes at most the first three entries,
     * even if the list is longer.
     */
    private boolean expanded;

    private List<LibaoEntity> libaoList;
    private OnListClickListener clickListener;
    /**
     * Prefix for the report label, joined as source + "->" + entity name.
     */
    private String source;

    public GameLibaoGalleryAdapter(Context context, List<LibaoEntity> libaoList, boolean shouldExpand,
            String source,
            OnListClickListener clickListener) {
        super(context);
        this.expanded = shouldExpand;
        this.clickListener = clickListener;
        this.libaoList = libaoList;
        this.source = source;
    }

    public GameLibaoGalleryViewHolder createLibaoViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.gamedetail_item_libao, parent, false);
        return new GameLibaoGalleryViewHolder(view, clickListener);
    }

    public void bindLibaoViewHolder(GameLibaoGalleryViewHolder holder, int position) {
        final LibaoEntity entity = libaoList.get(position);
        // The holder was built with clickListener, and this hands it the entity that the current
        // row shows.
        holder.setClickData(entity);
        holder.libaoName.setText(entity.getName());
        String content = entity.getContent();
        // 将内容中的 <br/> 换行标签替换为空格
        if (content != null && content.contains("<br/>")) {
            content = content.replaceAll("<br/>", " ");
        }
        holder.libaoDes.setText(content);

        // Returning here leaves the button's status and touch listener as the last bind on this
        // recycled holder set them.
        if (entity.getStatus() == null) {
            return;
        }

        LibaoUtils.setLibaoButtonStatus(holder.libaoBtn, entity.getStatus(), mContext);

        // Returning false leaves the event unconsumed, so the button's normal click still runs.
        // The listener fires on every touch event of a gesture, not only once per tap.
        holder.libaoBtn.setOnTouchListener((view, motionEvent) -> {
            DataUtils.reportMta(mContext, "游戏详情_新", "游戏礼包_领取", source + "->" + entity.getName());
            return false;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLibaoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLibaoViewHolder((GameLibaoGalleryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            return libaoList.size();
        } else {
            // For example, five entries with expanded false give 3, and two entries give 2.
            return libaoList.size() <= 3? libaoList.size() : 3;
        }
    }
}
