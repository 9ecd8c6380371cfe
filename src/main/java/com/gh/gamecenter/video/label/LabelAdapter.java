/*
 * Shows activity labels in a RecyclerView list where at most one row is selected and shows a check
 * image. updateEntities replaces the list and preselects the entry whose id equals the tag
 * activity id given at construction. Clicks then toggle the selection, and getSelectedItem reads
 * the current choice back. selectedPosition is the only selection state, with -1 meaning nothing
 * selected, and each bind reads it to show or hide the marker.
 */
package com.gh.gamecenter.video.label;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.VideoLabelItemBinding;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LabelAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Compared against each entity id in updateEntities; fixed for the adapter's life.
     */
    private final String selectedTagActivityId;
    private final ArrayList<ActivityLabelEntity> entityList;
    /**
     * Index into entityList, or -1 when no row is selected.
     */
    private int selectedPosition;

    public LabelAdapter(Context context, String selectTagActivityId) {
        super(context);
        this.selectedTagActivityId = selectTagActivityId;
        this.entityList = new ArrayList<>();
        this.selectedPosition = -1;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns null for -1; any other value is used directly as an index into entityList.
     */
    public final ActivityLabelEntity getSelectedItem() {
        if (this.selectedPosition >= 0) {
            return this.entityList.get(this.selectedPosition);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.entityList.size();
    }

    /**
     * Replaces the list, then scans for the preset id; the first match wins. Example: ids [a, b,
     * c] with selectedTagActivityId b gives position 1. No match or an empty list gives -1. Any
     * selection made by clicks is overwritten by this scan.
     */
    public final void updateEntities(List<ActivityLabelEntity> updateData) {
        this.entityList.clear();
        this.entityList.addAll(updateData);
        Iterator<ActivityLabelEntity> iterator = this.entityList.iterator();
        int selected = -1;
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ActivityLabelEntity entity = iterator.next();
            // Intrinsics.areEqual is null-safe equality, so a null entity id matches a null
            // selectedTagActivityId.
            if (Intrinsics.areEqual(entity.getId(), this.selectedTagActivityId)) {
                selected = index;
                break;
            }
            index++;
        }

        this.selectedPosition = selected;
        // A full refresh is used because the contents and the selection changed together.
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        if (recyclerViewHolder instanceof LabelViewHolder) {
            ActivityLabelEntity entity = this.entityList.get(position);
            LabelViewHolder holder = (LabelViewHolder) recyclerViewHolder;
            holder.getBinding().setLabelEntity(entity);
            ImageView it = holder.getBinding().selectedIv;
            // The marker shows only on the row whose position equals selectedPosition.
            CommonUtilsKt.setVisibleIf(it, this.selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int previousPosition;
                    // Clicking an unselected row selects it; clicking the selected row clears the
                    // selection to -1.
                    if (LabelAdapter.this.getSelectedPosition() != position) {
                        previousPosition = LabelAdapter.this.getSelectedPosition();
                        LabelAdapter.this.setSelectedPosition(position);
                    } else {
                        previousPosition = LabelAdapter.this.getSelectedPosition();
                        LabelAdapter.this.setSelectedPosition(-1);
                    }

                    // Rebinding both the old and the new row moves the marker. Example: with row 2
                    // selected, clicking row 4 rebinds row 2 (marker hidden) and row 4 (marker
                    // shown).
                    LabelAdapter.this.notifyItemChanged(previousPosition);
                    LabelAdapter.this.notifyItemChanged(LabelAdapter.this.getSelectedPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the view itself.
        View view = this.mLayoutInflater.inflate(R.layout.video_label_item, viewGroup, false);
        VideoLabelItemBinding videoLabelItemBinding = VideoLabelItemBinding.bind(view);
        return new LabelViewHolder(videoLabelItemBinding);
    }

    /**
     * Keeps the data binding so onBindViewHolder can set the entity and reach selectedIv.
     */
    public static final class LabelViewHolder extends BaseViewHolder<Object> {
        private final VideoLabelItemBinding binding;

        public LabelViewHolder(VideoLabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final VideoLabelItemBinding getBinding() {
            return this.binding;
        }
    }

}
