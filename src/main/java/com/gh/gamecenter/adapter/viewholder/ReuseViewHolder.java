/*
 * A generic row holder for adapters that need no named view fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;

public class ReuseViewHolder extends BaseRecyclerViewHolder {
    public ReuseViewHolder(View itemView) {
        super(itemView);
    }

    public ReuseViewHolder(View itemView, OnListClickListener listener) {
        super(itemView, listener);
        // Registers this holder as the row's click listener, so taps reach the listener passed in.
        // The one-argument constructor registers no click handler.
        itemView.setOnClickListener(this);
    }
}
