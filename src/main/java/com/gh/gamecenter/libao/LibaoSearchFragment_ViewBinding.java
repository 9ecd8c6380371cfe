/*
 * Connects LibaoSearchFragment's fields to its list, loading, no-connection and empty views,
 * looking each one up by id. The no-connection layout is stored and also given a debounced click
 * that calls reconnection().
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class LibaoSearchFragment_ViewBinding implements Unbinder {
    public LibaoSearchFragment_ViewBinding(final LibaoSearchFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.libao_search_rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoading'");
        View view;
        // The error text names both the field and the method because this one view is used for
        // each.
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnection' and method 'reconnection'");
        target.mNoConnection = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConnection'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reconnection();
            }
        });
        target.mNoneData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);
    }

    /**
     * The fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
