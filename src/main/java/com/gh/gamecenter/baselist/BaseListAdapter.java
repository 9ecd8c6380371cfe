/*
 * Holds a list adapter's items and its paging flags, and swaps in new lists. submitData either
 * replaces dataList at once (for null or shorter input) or copies both lists and diffs them on the
 * single comparator thread. It then hands the result to the main-thread executor for
 * applyDiffResult. pendingList links those two halves: an immediate replacement or an INIT status
 * clears it, and a diff that finishes while it is null is dropped. updateLoadStatus keeps loading,
 * listOver and loadFailed in step with the LoadStatus it is given.
 */
package com.gh.gamecenter.baselist;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.gh.common.util.CommonUtilsKt;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<DataType> extends BaseRecyclerAdapter {

    /**
     * True for LIST_LOADING and INIT, false after any other status this adapter handles.
     */
    protected boolean loading;
    /**
     * Set by INIT_OVER and LIST_OVER, cleared by LIST_FAILED, LIST_LOADING, LIST_LOADED and INIT.
     */
    protected boolean listOver;
    public boolean loadFailed;

    /**
     * Each submit replaces this list rather than changing it, but INIT clears it in place; the
     * fragment reads its size to decide whether to ask for more items.
     */
    public List<DataType> dataList = new ArrayList<>();

    // The latest list sent to be diffed; cleared when a list is applied at once, so a diff
    // computed before that is dropped rather than drawn over the newer list.
    private ArrayList pendingList;


    public BaseListAdapter(Context context) {
        super(context);
    }

    /**
     * Runs on the comparator thread; the diff compares against old, the list the adapter held
     * when the new one was submitted.
     */
    private void computeDiff(List<DataType> old, ArrayList source) {
        final ArrayList copy = source;

        // Positions are read through safelyGetInRelease, and the checks go to the overridable
        // areItemsTheSame and areContentsTheSame, so subclasses decide what counts as the same
        // item.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return copy.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                DataType oldItem = CommonUtilsKt.safelyGetInRelease(old, oldItemPosition);
                DataType newItem = (DataType) CommonUtilsKt.safelyGetInRelease(copy, newItemPosition);

                return BaseListAdapter.this.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                DataType oldItem = CommonUtilsKt.safelyGetInRelease(old, oldItemPosition);
                DataType newItem = (DataType) CommonUtilsKt.safelyGetInRelease(copy, newItemPosition);

                return BaseListAdapter.this.areContentsTheSame(oldItem, newItem);
            }
        });


        // The result is applied on the main-thread executor, since dataList and the notify calls
        // belong to the UI thread.
        ComparatorExecutors.getCommonExecutor().execute(() -> {
            applyDiffResult(old, source, diffResult);
        });


    }


    private void applyDiffResult(List<DataType> old, ArrayList newList, DiffUtil.DiffResult diffResult) {
        // The diff holds only for the list it was computed from: when the adapter's list changed
        // meanwhile (an earlier submitted list applied after old was taken), it is redrawn whole.
        if (pendingList == null) {
            return;
        }
        if (newList == pendingList) {
            pendingList = null;
        }
        // unchanged means dataList still equals the copy taken at submit time, the only case where
        // the diff's positions match what is on screen; for example, old [a,b] with dataList still
        // [a,b] and new [a,b,c] gives one insert at position 2.
        boolean unchanged = old.equals(dataList);
        dataList = new ArrayList<>(newList);
        if (unchanged) {
            diffResult.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Identity by default; subclasses override this to match items by key.
     */
    protected boolean areItemsTheSame(DataType oldItem, DataType newItem) {
        return oldItem == newItem;
    }


    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched.
     */
    protected boolean areContentsTheSame(DataType oldItem, DataType newItem) {
        return oldItem == newItem;
    }

    public List<DataType> getDataList() {
        return dataList;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void updateLoadStatus(LoadStatus loadStatus) {
        // INIT_OVER is handled like LIST_OVER; statuses not listed here, such as INIT_LOADED,
        // change no flag but still reach the last-item check below.
        switch (loadStatus) {
            case INIT_OVER:
            case LIST_OVER:
                listOver = true;
                loading = false;
                loadFailed = false;
                break;
            case LIST_FAILED:
                listOver = false;
                loading = false;
                loadFailed = true;
                break;
            case LIST_LOADING:
                listOver = false;
                loading = true;
                loadFailed = false;
                break;
            case LIST_LOADED:
                listOver = false;
                loading = false;
                loadFailed = false;
                break;
            // INIT empties the list in place, drops any pending diff and redraws everything, then
            // returns early so it skips the last-item check.
            case INIT:
                pendingList = null;
                if (dataList != null) {
                    dataList.clear();
                }
                listOver = false;
                loading = true;
                loadFailed = false;
                notifyDataSetChanged();
                return;
            default:
                break;
        }

        // Only the last position is rebound, so it is drawn with the new flags; LIST_LOADED and an
        // empty list skip this.
        if (getItemCount() > 0 && loadStatus != LoadStatus.LIST_LOADED) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @SuppressLint("StaticFieldLeak")
    protected void submitData(List<DataType> newList) {
        // A null list empties the adapter, and a list shorter than the current one (say 20 items
        // down to 10) is applied whole without diffing; anything else is diffed.
        if (newList == null) {
            pendingList = null;
            dataList = new ArrayList<>();
            notifyDataSetChanged();
        } else if (dataList != null && dataList.size() > newList.size()) {
            // 数据变动，重新刷新列表
            pendingList = null;
            dataList = new ArrayList<>(newList);
            notifyDataSetChanged();
        } else {
            // Both sides are copied so that later changes to the caller's list or to dataList
            // cannot alter the diff; copy is also the object applyDiffResult compares with
            // pendingList by identity.
            ArrayList copy = new ArrayList<>(newList);
            List<DataType> old = new ArrayList<>(dataList);
            pendingList = copy;
            ComparatorExecutors.getComparatorExecutor().execute(() -> {
                computeDiff(old, copy);
            });
        }
    }


}
