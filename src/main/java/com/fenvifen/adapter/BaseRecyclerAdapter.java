package com.fenvifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the context and an inflater made from it for subclasses.
 */
public abstract class BaseRecyclerAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public Context mContext;
    protected LayoutInflater mLayoutInflater;

    protected final static int TAG_POSITION = 0x12345678;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
}
