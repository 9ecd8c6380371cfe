package com.gh.gamecenter.baselist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter list plus three load flags. setLoadStatus always sets all three together, and at most
 * one of them is ever true.
 */
public abstract class ListAdapter<DataType> extends BaseRecyclerAdapter {

    protected List<DataType> mEntityList = new ArrayList<>();

    protected boolean mIsNetworkError;
    protected boolean mIsOver;
    protected boolean mIsLoading;

    public ListAdapter(Context context) {
        super(context);
    }


    /**
     * The list screens hand new data in here; it goes on to setData.
     */
    protected void setListData(List<DataType> data) {
        setData(data);
    }

    @SuppressLint("StaticFieldLeak")
    protected void setData(List<DataType> data) {
        // Null data clears the list at once without computing a diff.
        if (data == null) {
            this.mEntityList = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        // Only a list that grows or keeps its size is diffed in the background. A shorter list
        // replaces mEntityList and redraws everything. For example, 40 old items and 20 new ones go
        // straight to notifyDataSetChanged.
        if (this.mEntityList == null || this.mEntityList.size() <= data.size()) {
            // The diff runs off the main thread against old, a copy of mEntityList taken here.
            // mEntityList is swapped for a copy of data only in onPostExecute, just before the
            // result is applied.
            List<DataType> old = this.mEntityList == null ? new ArrayList<>() : new ArrayList<>(this.mEntityList);
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {

                @Override
                protected DiffUtil.DiffResult doInBackground(Void... voids) {
                    return calculateDiff(voids);
                }

                @Override
                protected void onPostExecute(DiffUtil.DiffResult calculateDiff) {
                    dispatchDiff(calculateDiff);
                }

                protected DiffUtil.DiffResult calculateDiff(Void... voids) {

                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {

                        @Override
                        public int getOldListSize() {
                            return old.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return data.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int i, int i1) {
                            // The bounds check covers data, the caller's list, changing size while
                            // the diff runs. An out-of-range position counts as a different item.
                            if (i1 >= data.size()) {
                                return false;
                            } else {
                                DataType oldItem = old.get(i);
                                DataType newItem = data.get(i1);
                                return ListAdapter.this.areItemsTheSame(oldItem, newItem);
                            }
                        }

                        @Override
                        public boolean areContentsTheSame(int i, int i1) {
                            if (i1 >= data.size()) {
                                return false;
                            } else {
                                DataType oldItem = old.get(i);
                                DataType newItem = data.get(i1);
                                return ListAdapter.this.areContentsTheSame(oldItem, newItem);
                            }
                        }
                    });
                }

                protected void dispatchDiff(DiffUtil.DiffResult calculateDiff) {
                    // The diff holds only for the list it was computed from: when mEntityList changed
                    // meanwhile (an earlier list applied after old was taken), it is redrawn whole.
                    boolean unchanged = old.equals(mEntityList);
                    // The copy keeps later changes to the caller's list out of the adapter.
                    mEntityList = new ArrayList<>(data);
                    if (unchanged) {
                        calculateDiff.dispatchUpdatesTo(ListAdapter.this);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }.execute();

        } else {
            this.mEntityList = new ArrayList<>(data);
            notifyDataSetChanged();
        }
    }


    /**
     * 本地判断逻辑：是否和旧数据中某个是同一个数据
     */
    protected boolean areItemsTheSame(DataType oldItem, DataType newItem) {
        // The default compares references. Override it to match items by a key, otherwise each new
        // object is seen as a removal plus an insertion.
        return oldItem == newItem;
    }


    /**
     * 本地判断逻辑：同一个数据，判断内容是否需要更新
     */
    protected boolean areContentsTheSame(DataType oldItem, DataType newItem) {
        // The default compares references. Override it to compare the fields that are actually
        // shown.
        return oldItem == newItem;
    }


    public boolean isLoadFailed() {
        return mIsNetworkError;
    }

    public boolean isNetworkError() {
        return mIsNetworkError;
    }


    /**
     * INIT empties mEntityList and redraws the whole list. Other statuses redraw only the last position,
     * except LIST_LOADED, which redraws nothing.
     */
    public void setLoadStatus(LoadStatus loadStatus) {
        switch (loadStatus) {
            case INIT: {
                if (this.mEntityList != null) {
                    this.mEntityList.clear();
                }

                mIsNetworkError = false;
                mIsOver = false;
                mIsLoading = true;

                // 如果初始化，需要清空列表
                notifyDataSetChanged();
                return;
            }
            case LIST_LOADED: {
                mIsNetworkError = false;
                mIsOver = false;
                mIsLoading = false;
                break;
            }
            case LIST_LOADING: {
                mIsNetworkError = false;
                mIsOver = false;
                mIsLoading = true;
                break;
            }
            case LIST_FAILED: {
                mIsNetworkError = true;
                mIsOver = false;
                mIsLoading = false;
                break;
            }
            case LIST_OVER:
            case INIT_OVER:
                mIsNetworkError = false;
                mIsOver = true;
                mIsLoading = false;
                break;
        }

        // The last position is redrawn so it reflects the new flags. An empty adapter has nothing
        // to redraw.
        if (getItemCount() > 0 && loadStatus != LoadStatus.LIST_LOADED) {
            notifyItemChanged(getItemCount() - 1);
        }
    }


    public List<DataType> getItems() {
        return mEntityList;
    }

    public List<DataType> getEntityList() {
        return mEntityList;
    }

}
