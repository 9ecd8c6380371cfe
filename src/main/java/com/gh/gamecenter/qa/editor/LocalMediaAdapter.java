/*
 * Lists media rows from a cursor of local items and tracks which ones the user picks, in click
 * order. Each bind turns the cursor row into an Item, loads a 200×200 thumbnail from its file
 * path, shows a duration for videos, and draws a check mark or a 1-based order number. A click
 * toggles the item in selectedItems within maxCount, rebinds the whole list, passes the live list
 * to the callback and logs a tracking event. When maxCount is 1, a new pick replaces the old one.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TimeUtils;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.BbsTracker;
import com.gh.gamecenter.databinding.LocalVideoItemBinding;
import com.ghyx.game.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocalMediaAdapter extends com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter<MediaViewHolder> {
    /**
     * Receives the adapter's own selectedItems list on each change, not a snapshot.
     */
    private final Function1<ArrayList<Item>, Unit> callback;
    private final String mChooseType;
    private final Context mContext;
    /**
     * A value of 1 switches to single-pick mode, with a plain selected icon and no number.
     */
    private final int maxCount;

    /**
     * Insertion order is the pick order shown as numbers, and contains, indexOf and remove compare
     * entries with Item's equals.
     */
    public final ArrayList<Item> selectedItems;
    private final String entrance;

    public LocalMediaAdapter(Context context, String mChooseType, int maxCount, String entrance, Function1<? super ArrayList<Item>, Unit> callback) {
        // Starts without a cursor, so the list stays empty until the base adapter is given one.
        super(null);
        this.mContext = context;
        this.mChooseType = mChooseType;
        this.maxCount = maxCount;
        this.entrance = entrance;
        this.callback = (Function1<ArrayList<Item>, Unit>) callback;
        this.selectedItems = new ArrayList<>();
    }

    public final Function1<ArrayList<Item>, Unit> getCallback() {
        return this.callback;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final String getChooseType() {
        return this.mChooseType;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final ArrayList<Item> getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    protected void onBindViewHolder(final MediaViewHolder mediaViewHolder, Cursor cursor, int position) {
        final Item item = Item.valueOf(cursor);
        TextView textView = mediaViewHolder.getBinding().descTv;
        // The duration label is hidden for images and shown for every other choose type.
        CommonUtilsKt.setGoneIf(textView, LocalMediaActivity.MediaType.IMAGE.getValue().equals(this.mChooseType));
        StringBuilder sb = new StringBuilder();
        sb.append("file:///");
        Context context = this.mContext;
        sb.append(PathUtils.getPath(context, item.getContentUri()));
        String imageUrl = sb.toString();
        SimpleDraweeView simpleDraweeView = mediaViewHolder.getBinding().avatarSdv;
        ImageUtils.loadImageResized(simpleDraweeView, imageUrl, 200, 200);
        // The duration is divided by 1000 before formatting, so 65000 becomes 65.
        mediaViewHolder.getBinding().descTv.setText(TimeUtils.formatDuration(item.duration / 1000));
        // Selected with maxCount 1 gives the selected icon, selected with a higher maxCount gives
        // the background that sits behind the number, and unselected gives the normal icon.
        Drawable appDrawable = this.selectedItems.contains(item) ? this.maxCount == 1 ? CommonUtilsKt.getAppDrawable(R.drawable.ic_choose_media_selected) : CommonUtilsKt.getAppDrawable(R.drawable.ic_choose_media_bg) : CommonUtilsKt.getAppDrawable(R.drawable.ic_choose_media_normal);
        mediaViewHolder.getBinding().coverIv.setImageDrawable(appDrawable);
        boolean showCount = this.selectedItems.contains(item) && this.maxCount > 1;
        if (showCount) {
            mediaViewHolder.getBinding().titleTv.setVisibility(View.VISIBLE);
            // The number is the list position plus one, so the third pick shows "3" and later
            // numbers shift down when an earlier pick is removed.
            mediaViewHolder.getBinding().titleTv.setText(String.valueOf(this.selectedItems.indexOf(item) + 1));
        } else {
            mediaViewHolder.getBinding().titleTv.setVisibility(View.GONE);
        }
        mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String postType;
                String mediaType;
                if (LocalMediaAdapter.this.selectedItems.contains(item)) {
                    // Removing the item and calling notifyDataSetChanged rebinds every row, so the
                    // remaining numbers are renumbered.
                    LocalMediaAdapter.this.selectedItems.remove(item);
                    LocalMediaAdapter.this.notifyDataSetChanged();
                    LocalMediaAdapter.this.getCallback().invoke(LocalMediaAdapter.this.selectedItems);
                } else {
                    if (LocalMediaAdapter.this.getMaxCount() == 1) {
                        // In single-pick mode the old pick is dropped first, so the size check
                        // below always passes.
                        LocalMediaAdapter.this.selectedItems.clear();
                    }
                    // When the list is full, nothing is added, the callback is not called, and a
                    // toast with the limit is shown, worded for images or videos.
                    if (LocalMediaAdapter.this.selectedItems.size() < LocalMediaAdapter.this.getMaxCount()) {
                        LocalMediaAdapter.this.selectedItems.add(item);
                        LocalMediaAdapter.this.notifyDataSetChanged();
                        LocalMediaAdapter.this.getCallback().invoke(LocalMediaAdapter.this.selectedItems);
                    } else if (LocalMediaActivity.MediaType.IMAGE.getValue().equals(LocalMediaAdapter.this.getChooseType())) {
                        ToastUtils.showShortToast("至多选择" + LocalMediaAdapter.this.getMaxCount() + "张图片");
                    } else {
                        ToastUtils.showShortToast("至多选择" + LocalMediaAdapter.this.getMaxCount() + "条视频");
                    }
                }
                // Any entrance other than the two listed, including null, falls through to the
                // third post type.
                if ("发帖子".equals(LocalMediaAdapter.this.getEntrance())) {
                    postType = "帖子";
                } else if ("发提问帖".equals(LocalMediaAdapter.this.getEntrance())) {
                    postType = "提问帖";
                } else {
                    postType = "视频帖";
                }
                if (LocalMediaActivity.MediaType.IMAGE.getValue().equals(LocalMediaAdapter.this.getChooseType())) {
                    mediaType = "图片";
                } else {
                    mediaType = "视频";
                }
                // Logged on every click, including deselections and rejected picks.
                BbsTracker.INSTANCE.logPublishMedia("click_radio_button", postType, mediaType);
            }
        });
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LocalVideoItemBinding binding = LocalVideoItemBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_video_item, viewGroup, false));
        return new MediaViewHolder(binding);
    }

    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        // Every row uses the same layout, so a single view type is returned.
        return 0;
    }
}
