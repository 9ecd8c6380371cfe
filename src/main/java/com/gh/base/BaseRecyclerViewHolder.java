/*
 * Generic holder that only forwards its item view, and optionally a list click listener, to the
 * BaseViewHolder constructors, adding no state or behaviour of its own.
 */
package com.gh.base;

import android.view.View;

/**
 * View holder of the list adapters: binds its ButterKnife fields to the item view and reports
 * clicks on views it listens to, with the adapter position and the data set by setClickData.
 */
public class BaseRecyclerViewHolder<T> extends BaseViewHolder<T> {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public BaseRecyclerViewHolder(View itemView, OnListClickListener listClickListener) {
        super(itemView, listClickListener);
    }
}
