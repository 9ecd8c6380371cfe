/*
 * Holds a RecyclerView adapter's data and applies each new list either by a full refresh or by a
 * DiffUtil diff computed on a background AsyncTask. Every submitList call bumps a generation
 * counter, and a finished diff is applied in onPostExecute only if no later call has bumped it
 * since, so stale results are dropped. Subclasses override areItemsTheSame and areContentsTheSame
 * to tell DiffUtil what identity and equality mean; both default to equals.
 */
package com.gh.gamecenter.baselist

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.fenvifen.adapter.BaseRecyclerAdapter

abstract class DiffUtilAdapter<DataType>(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The list subclasses read from; every non-empty submit replaces it with a fresh copy, while a
     * null or empty submit clears it in place.
     */
    protected var mDataList: ArrayList<DataType> = ArrayList()

    /**
     * Counts submitList calls and is read only on the main thread, in submitList and
     * onPostExecute.
     */
    private var mMaxScheduledGeneration = 0


    @SuppressLint("StaticFieldLeak")
    fun submitList(list: List<DataType>?) {
        // Example: two quick calls get generations 1 and 2; when diff 1 finishes, it sees 1 != 2
        // and is discarded. The early-return paths below also bump it, so they cancel any pending
        // diff too.
        val runGeneration = ++mMaxScheduledGeneration

        // Null and empty input are treated alike: clear and fully refresh, with no diff.
        if (list.isNullOrEmpty()) {
            mDataList.clear()
            notifyDataSetChanged()
            return
        }

        /**
         * 数量判断
         * 数据提交过来的数量变少就直接使用 submit 替换掉
         */
        if (mDataList.size > list.size) {
            // A shrinking list, e.g. 10 items then 4, is swapped in whole without a diff; equal or
            // larger lists go to the diff below.
            mDataList = ArrayList(list)
            notifyDataSetChanged()
            return
        }

        // The diff runs off the main thread, and mDataList is only replaced in onPostExecute on the
        // main thread, so the adapter keeps showing the old list while diffing.
        object : AsyncTask<Void, Void, DiffUtil.DiffResult?>() {
            @SuppressLint("WrongThread")
            override fun doInBackground(vararg voids: Void?): DiffUtil.DiffResult? {
                return try {
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        // The old size is read from mDataList while the task runs, not from a
                        // snapshot taken at submit time.
                        override fun getOldListSize() = mDataList.size

                        override fun getNewListSize() = list.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            /**
                             * 防止下标越界
                             */
                            if (oldItemPosition >= mDataList.size) {
                                // Positions past either list's end count as different items
                                // instead of throwing.
                                return false
                            }
                            if (newItemPosition >= list.size){
                                return false
                            }
                            val oldItem = mDataList[oldItemPosition]
                            val newItem = list[newItemPosition]
                            return this@DiffUtilAdapter.areItemsTheSame(oldItem, newItem)
                        }

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            if (oldItemPosition >= mDataList.size) {
                                return false
                            }
                            if (newItemPosition >= list.size){
                                return false
                            }
                            val oldItem = mDataList[oldItemPosition]
                            val newItem = list[newItemPosition]
                            return this@DiffUtilAdapter.areContentsTheSame(oldItem, newItem)
                        }
                    })
                } catch (e: Exception) {
                    // Any failure in the callbacks yields null, which onPostExecute turns into a
                    // full refresh.
                    null
                }
            }

            override fun onPostExecute(result: DiffUtil.DiffResult?) {
                // A later submitList has superseded this diff.
                if (runGeneration != mMaxScheduledGeneration) return
                // mDataList must hold the new list before dispatchUpdatesTo, because binds
                // triggered by the updates read from it.
                mDataList = ArrayList(list)
                if (result != null) {
                    result.dispatchUpdatesTo(this@DiffUtilAdapter)
                } else {
                    notifyDataSetChanged()
                }
            }
        }.execute()
    }


    /**
     * Defaults to equals; subclasses can compare by id so edited items are treated as the same
     * item whose contents changed, not as a removal plus an insert.
     */
    protected open fun areItemsTheSame(oldItem: DataType, newItem: DataType) = oldItem == newItem

    protected open fun areContentsTheSame(oldItem: DataType, newItem: DataType) = oldItem == newItem

}
