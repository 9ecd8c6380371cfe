/*
 * Lists a game's server openings in a RecyclerView, showing either a short collapsed selection or
 * a longer expanded one, with an expand/collapse footer row after the data rows. The constructor
 * builds both lists once from the given entries. The expanded list is the first ten entries, and
 * the collapsed list is up to three entries chosen around the current hour. The expanded flag
 * decides which list getItemCount, getItemViewType and onBindViewHolder read. A tap on the footer
 * flips the flag and redraws every row.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.databinding.ItemGameDetailMoreBinding;
import com.gh.gamecenter.databinding.ItemGameDetailLatestServiceBinding;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class LatestServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only in the constructor, to fill the two derived lists below.
     */
    private final ArrayList<ServerCalendarEntity> allDatas;
    private final int visibleCount;
    private final int previewLimit;
    /**
     * Public and flipped by the footer click; code that sets it from outside must also refresh the
     * adapter, because the row count and the footer position both depend on it.
     */
    public boolean expanded;
    /**
     * At most previewLimit entries, in source order; its size also decides whether a footer row
     * exists at all.
     */
    private ArrayList<ServerCalendarEntity> expandedDatas;
    /**
     * Up to visibleCount entries, always kept in source order, including after the back-fill
     * below.
     */
    private ArrayList<ServerCalendarEntity> collapsedDatas;

    private final Context context;

    public LatestServiceAdapter(Context context, ArrayList<ServerCalendarEntity> datas) {
        super();

        this.context = context;
        this.allDatas = datas;
        this.visibleCount = 3;
        this.previewLimit = 10;
        expandedDatas = new ArrayList<>();
        collapsedDatas = new ArrayList<>();

        expandedDatas.clear();
        expandedDatas.addAll(CollectionsKt.take(datas, previewLimit));
        collapsedDatas.clear();
        // Collapsed list: upcoming servers first, then filled up with the ones just before them
        int currentHour = TimeUtils.getHour(System.currentTimeMillis());
        for (ServerCalendarEntity entity : datas) {
            // Only the hour of day is compared, so minutes and dates are ignored: at 13:10, an
            // entry at 14:59 counts as later, but one at 13:30 does not.
            int serverCalendarHour = Integer.parseInt(TimeUtils.formatTime(entity.getTime(), "HH"));
            // Entries are taken in source order, so the first three later-hour entries are kept
            // and any further ones are skipped.
            if (serverCalendarHour > currentHour && collapsedDatas.size() < visibleCount) {
                collapsedDatas.add(entity);
            }
        }
        if (collapsedDatas.size() < visibleCount) {
            if (collapsedDatas.isEmpty()) {
                // When no entry has a later hour, fall back to the last three entries of the full
                // list, or all of them if there are fewer.
                collapsedDatas.addAll(CollectionsKt.takeLast(allDatas, visibleCount));
            } else {
                // Example: hours [8, 10, 12, 14, 16] at 13 o'clock give [14, 16] from the loop.
                // earliestIndex is then 3, and the backward walk first accepts index 2 and puts 12
                // at the front, giving [12, 14, 16].
                int earliestIndex = allDatas.indexOf(collapsedDatas.get(0));
                // Walking down from the end and inserting at index 0 keeps source order, because
                // each accepted index is lower than the one before it; the walk stops adding when
                // it reaches three entries or runs out of earlier indices.
                for (int i = allDatas.size() - 1; i >= 0; i--) {
                    if (i < earliestIndex && collapsedDatas.size() < visibleCount) {
                        collapsedDatas.add(0, allDatas.get(i));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer row exists only when there are more than visibleCount entries. Collapsed this
        // gives one row per collapsed entry plus the footer, and expanded with 10 entries it gives 11.
        return expandedDatas.size() > visibleCount ? (expanded ? expandedDatas.size() + 1 : collapsedDatas.size() + 1) : expandedDatas.size();
    }

    // 0 is the expand/collapse footer, 1 a server item
    @Override
    public int getItemViewType(int position) {
        // The footer always sits right after the last data row, at index collapsedDatas.size() when
        // collapsed and at index expandedDatas.size() when expanded.
        return expandedDatas.size() > visibleCount ? ((expanded ? position == expandedDatas.size() : position == collapsedDatas.size()) ? 0 : 1) : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LatestServiceViewHolder) {
            // Positions map straight to list indices, because the footer, when present, is always
            // after the last data row.
            ArrayList<ServerCalendarEntity> datas = expanded ? expandedDatas : collapsedDatas;
            ServerCalendarEntity entity = CommonUtilsKt.safelyGetInRelease(datas, position);
            // A null result skips the row, leaving its views as they were.
            if (entity == null) {
                return;
            }
            TextView timeTv = ((LatestServiceViewHolder) holder).getBinding().timeTv;

            timeTv.setText(TimeUtils.INSTANCE.formatDate(entity.getTime()));
            TextView serviceNameTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;
            serviceNameTv.setText(entity.getNote() + " " + entity.getRemark());

            TextView layoutTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

            // Widths are only known after layout, so the check runs in a global layout listener
            // that removes itself on its first call; each bind registers a new one.
            layoutTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextView serviceNameTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                    serviceNameTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((LatestServiceViewHolder) holder).getBinding().serviceNameTv.measure(0, 0);
                    TextView measuredTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                    int measuredTvWidth = measuredTv.getMeasuredWidth();
                    TextView widthTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                    // Too long names scroll (marquee) from the left, short ones align right
                    if (measuredTvWidth > widthTv.getWidth()) {
                        TextView nameTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                        nameTv.setSelected(true);
                        TextView gravityTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                        gravityTv.setGravity(Gravity.LEFT);
                    } else {
                        TextView nameTv = ((LatestServiceViewHolder) holder).getBinding().serviceNameTv;

                        nameTv.setGravity(Gravity.RIGHT);
                    }
                }
            });
        } else if (holder instanceof LatestServiceMoreViewHolder) {
            ImageView arrowIv = ((LatestServiceMoreViewHolder) holder).getBinding().arrowIv;

            // The arrow is turned upside down while the list is expanded.
            arrowIv.setRotation(expanded ? 180f : 0f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Both the row count and the footer position change, so the whole list is
                    // redrawn rather than a single row.
                    expanded = !expanded;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 builds a server row; any other value builds the footer.
        if (viewType == 1) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_detail_latest_service, parent, false);

            ItemGameDetailLatestServiceBinding latestBinding = (ItemGameDetailLatestServiceBinding) binding;
            viewHolder = new LatestServiceViewHolder(latestBinding);
        } else {
            ItemGameDetailMoreBinding moreBinding = ItemGameDetailMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            viewHolder = new LatestServiceMoreViewHolder(moreBinding);
        }

        return viewHolder;
    }

    public static final class LatestServiceViewHolder extends RecyclerView.ViewHolder {
        private ItemGameDetailLatestServiceBinding binding;

        public LatestServiceViewHolder(ItemGameDetailLatestServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemGameDetailLatestServiceBinding getBinding() {
            return binding;
        }
    }

    public static final class LatestServiceMoreViewHolder extends RecyclerView.ViewHolder {
        private ItemGameDetailMoreBinding binding;

        public LatestServiceMoreViewHolder(ItemGameDetailMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemGameDetailMoreBinding getBinding() {
            return binding;
        }
    }
}
