/*
 * Connects LibaoNewFragment's fields to views in the inflated layout. Each view is looked up by id
 * and cast to the field's type, and the required lookups throw if the id is missing. The
 * no-connection layout is also given a debounced click listener that calls reconnection() on the
 * fragment. unbind does nothing, so the fields keep their views.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.SwipeLayout;
import com.ghyx.game.R;

public class LibaoNewFragment_ViewBinding implements Unbinder {
    public LibaoNewFragment_ViewBinding(final LibaoNewFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.libao1_rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.libao1_rv_history, "field 'mHistoryRv'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoadingLayout'");
        View view;
        // One lookup serves both the field and the click listener, which is why the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnectionLayout' and method 'reconnection'");
        target.mNoConnectionLayout = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConnectionLayout'", LinearLayout.class);
        // The debouncing listener ignores a click that arrives right after another, so
        // reconnection is not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reconnection();
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mEmptyLayout'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mEmptyTv'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.godfather, "field 'swipeLayout'", SwipeLayout.class);
        target.mSkeletonView = Utils.findRequiredViewAsType(source, R.id.libao_skeleton, "field 'mSkeletonView'", RelativeLayout.class);
    }

    /**
     * The fields stay set to their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
