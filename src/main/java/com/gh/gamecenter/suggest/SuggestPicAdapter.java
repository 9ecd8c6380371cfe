/*
 * Manages a grid of picked image paths that ends with an add button while fewer than maxCount
 * images are held. pics is the only state. addPic and deletePic change it and redraw everything,
 * and getItemCount and onBindViewHolder derive the add slot from its size. Taps on an image go to
 * the ListClickListener through each holder, and a delete reports the removed path to
 * OnPicDeleteListener before removing it.
 */
package com.gh.gamecenter.suggest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.util.ImageUtils;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SuggestPicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The cap on images. The add slot is shown only while pics.size() is below this value.
     */
    private int maxCount = 5;//默认可添加5张,
    /**
     * Read in onCreateViewHolder, so changing it affects only holders created after the change.
     */
    private int itemLayoutId = R.layout.suggest_pic_item;
    private int addIconRes = R.drawable.suggest_add_pic_icon;
    private List<String> pics;

    private ListClickListener picClickListener;

    /**
     * Null when the first constructor is used. deletePic checks for that.
     */
    private OnPicDeleteListener deleteListener;

    public interface OnPicDeleteListener {
        void onPicDeleted(String deletedPicUrl);
    }

    public SuggestPicAdapter(Context context, ListClickListener picClickListener) {
        super(context);
        this.picClickListener = picClickListener;
        pics = new ArrayList<>();
    }

    public SuggestPicAdapter(Context context, int maxCount, ListClickListener picClickListener, OnPicDeleteListener deleteListener) {
        super(context);
        this.picClickListener = picClickListener;
        this.deleteListener = deleteListener;
        pics = new ArrayList<>();
        this.maxCount = maxCount;
    }

    /**
     * 删除图片
     *
     * @param holder   item_holder
     * @param deleteIv 删除按钮
     */
    private void deletePic(RecyclerView.ViewHolder holder, View deleteIv) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (deleteListener != null) {
            // The listener is told before removal, so it can still read the path at that position.
            deleteListener.onPicDeleted(pics.get(position));
        }
        // The position is read once above; a pending layout yields -1, which is skipped.
        pics.remove(position);
        notifyDataSetChanged();
    }

    public void addPic(String path) {
        // Exact string match only, so two different paths to the same file are both accepted.
        for (String p : pics) {
            if (p.equals(path)) {
                Utils.showToast(mContext, "图片已存在，无需重复添加");
                return;
            }
        }
        pics.add(path);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller show up in the adapter.
     */
    public List<String> getPics() {
        return pics;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add button while under the cap. With maxCount 5: 3 pics give 4
        // items, the last being the add button, and 5 pics give 5 items with no button.
        return pics.size() < maxCount ? pics.size() + 1 : pics.size();
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * 设置添加按钮的图标
     */
    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuggestPicViewHolder) {
            SuggestPicViewHolder viewHolder = (SuggestPicViewHolder) holder;
            viewHolder.setClickData(pics);
            // Matches the extra slot from getItemCount. When pics.size() equals maxCount, the last
            // position is an image, so pics.get below stays in range.
            if (position == getItemCount() - 1 && pics.size() < maxCount) {
                //添加按钮
                viewHolder.delete.setVisibility(View.GONE);
                ImageUtils.setResourceImage(viewHolder.icon, addIconRes);
            } else {
                //添加图片
                viewHolder.icon.setImageURI("file:///" + pics.get(position));
                viewHolder.delete.setVisibility(View.VISIBLE);
            }
            // Also set on the add slot, but its delete view is hidden there, so it cannot be
            // tapped.
            viewHolder.delete.setOnClickListener(v -> deletePic(holder, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(itemLayoutId, parent, false);
        return new SuggestPicViewHolder(itemView, picClickListener);
    }
}
