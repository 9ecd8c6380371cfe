/*
 * Keeps an adapter's item list in step with the lists passed to submitList and turns each change
 * into RecyclerView notifications. A null or empty list, or one shorter than the current items,
 * replaces the items at once and triggers a full refresh. Otherwise the current items are copied,
 * and DiffUtil compares the copy with the new list in a task on the comparator executor, using the
 * overridable areItemsTheSame and areContentsTheSame. A second task on the common executor then
 * installs the new items and dispatches the diff. The generation counter links these steps, so
 * only the newest submission's diff is applied.
 */
package com.gh.gamecenter.baselist;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDiffAdapter<DataType> extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public BaseDiffAdapter(Context context) {
        super(context);
    }

    /**
     * Items the adapter currently shows. submitList clears or replaces this list, and subclasses
     * read it through getItems.
     */
    private ArrayList<DataType> items = new ArrayList<>();

    /**
     * Counts submitList calls. Each call takes the next number, and a finished diff is applied
     * only if its number is still the latest. For example, if calls 1 and 2 are both diffing, the
     * counter is already 2 when call 1's result arrives, so that result is dropped.
     */
    private int maxScheduledGeneration = 0;

    /**
     * Default identity check uses Intrinsics.areEqual, which counts two nulls as equal. Override
     * it to match items by a key so that moved or edited items are recognised.
     */
    protected boolean areItemsTheSame(DataType oldItem, DataType newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Default content check, using the same equality. DiffUtil asks it only about pairs that
     * areItemsTheSame has matched.
     */
    protected boolean areContentsTheSame(DataType oldItem, DataType newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    protected final ArrayList<DataType> getItems() {
        return this.items;
    }

    protected final void setItems(ArrayList<DataType> items) {
        this.items = items;
    }

    @SuppressLint("StaticFieldLeak")
    public final void submitList(final List<? extends DataType> list) {
        // The counter is bumped before any branch, so the immediate paths below also make any diff
        // still pending stale.
        final int runGeneration = ++maxScheduledGeneration;
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            this.items.clear();
            this.notifyDataSetChanged();
            return;
        }
        ArrayList<DataType> newItems = new ArrayList<>(list);
        // A list shorter than the current one skips the diff entirely. For example, going from 10
        // items to 4 just swaps the list and refreshes everything.
        if (items.size() > list.size()) {
            items = newItems;
            notifyDataSetChanged();
            return;
        }
        // A snapshot of the current items, so the diff reads a fixed list even if items is
        // replaced while it runs.
        final ArrayList<DataType> oldItems = new ArrayList<>(items);
        ComparatorExecutors.getComparatorExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public boolean areItemsTheSame(int oldPosition, int newPosition) {
                        // oldItems is a copy taken at submit time; each position is still
                        // checked against its size. Out-of-range positions compare as
                        // different.
                        if (oldPosition >= oldItems.size()) {
                            return false;
                        }
                        if (newPosition >= newItems.size()) {
                            return false;
                        }
                        DataType oldItem = CommonUtilsKt.safelyGetInRelease(oldItems, oldPosition);
                        DataType newItem = CommonUtilsKt.safelyGetInRelease(newItems, newPosition);
                        return BaseDiffAdapter.this.areItemsTheSame(oldItem, newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldPosition, int newPosition) {
                        if (oldPosition >= oldItems.size()) {
                            return false;
                        }
                        if (newPosition >= newItems.size()) {
                            return false;
                        }
                        DataType oldItem = CommonUtilsKt.safelyGetInRelease(oldItems, oldPosition);
                        DataType newItem = CommonUtilsKt.safelyGetInRelease(newItems, newPosition);
                        return BaseDiffAdapter.this.areContentsTheSame(oldItem, newItem);
                    }

                    @Override
                    public int getNewListSize() {
                        return newItems.size();
                    }

                    @Override
                    public int getOldListSize() {
                        return oldItems.size();
                    }
                });
                // Applying the result is handed to the common executor as a separate task, after
                // the diff has been computed.
                ComparatorExecutors.getCommonExecutor().execute(new Runnable() {
                    @Override
                    public final void run() {
                        // A newer submitList call has happened since this one. This diff would
                        // describe lists that no longer match, so it is skipped.
                        if (runGeneration != maxScheduledGeneration) {
                            return;
                        }
                        // The items are set from list just before dispatch, so the adapter's data
                        // matches the new-list positions the diff reports.
                        BaseDiffAdapter.this.setItems(new ArrayList<>(list));
                        DiffUtil.DiffResult result = diffResult;
                        if (result != null) {
                            result.dispatchUpdatesTo(BaseDiffAdapter.this);
                        } else {
                            BaseDiffAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
