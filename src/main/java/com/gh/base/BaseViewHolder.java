/*
 * Base RecyclerView holder that binds ButterKnife views to the item view and passes clicks to a
 * ListClickListener with the holder's adapter position and its stored item.
 */
package com.gh.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private T mData;

    private ListClickListener mListClickListener;

    public BaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception, including a missing listener when the view-only constructor was used,
            // is printed and does not propagate.
            mListClickListener.onListClick(v, getAdapterPosition(), mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the item given to the listener on later clicks, for holders reused for other rows.
     */
    public void setClickData(T data) {
        mData = data;
    }

    public BaseViewHolder(View view, T data , ListClickListener listClickListener) {
        this(view);
        mData = data;
        mListClickListener = listClickListener;
    }

    public BaseViewHolder(View view, ListClickListener listClickListener) {
        this(view);
        mListClickListener = listClickListener;
    }
}
