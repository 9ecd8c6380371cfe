/*
 * Binds Libao2Fragment's fields to views of the inflated layout by resource ID. Every lookup is a
 * required one, so a layout missing any of these IDs fails at bind time. The no-connection layout
 * and the no-data text also get debounced listeners that forward taps to onClick, which tells them
 * apart by view ID. unbind does nothing, so the fields keep their view references.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class Libao2Fragment_ViewBinding implements Unbinder {
    public Libao2Fragment_ViewBinding(final Libao2Fragment target, View source) {
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.libao2_srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.libao2_rv_list, "field 'mRecyclerView'", RecyclerView.class);
        // The loading view is kept as a plain View because only its visibility is changed.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoadingLayout'");
        View view;
        // This layout serves as the retry button, so it is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnectionLayout' and method 'onClick'");
        target.mNoConnectionLayout = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConnectionLayout'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mEmptyLayout'", LinearLayout.class);
        // The no-data text is clickable so that the login hint can start login from onClick.
        view = Utils.findRequiredView(source, R.id.reuse_tv_none_data, "field 'mNoDataTv' and method 'onClick'");
        target.mNoDataTv = Utils.castView(view, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
