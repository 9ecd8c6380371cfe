/*
 * Fills each view field of a Libao3Fragment from the inflated source by id, and Utils raises an
 * error naming the field if a view is missing or of the wrong type. The no-connection layout and
 * the empty-data text each get a debouncing click listener that forwards to target.onClick, which
 * tells them apart by view id.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class Libao3Fragment_ViewBinding implements Unbinder {

    public Libao3Fragment_ViewBinding(final Libao3Fragment target, View source) {
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.libao3_srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.libao3_rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoadingLayout'");
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mEmptyLayout'", LinearLayout.class);
        // One lookup serves both the field and the listener, so the description names both for the
        // error message.
        View view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConn' and method 'onClick'");
        target.mNoConn = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.reuse_tv_none_data, "field 'mNoDataTv' and method 'onClick'");
        target.mNoDataTv = Utils.castView(view, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mDividerLine = Utils.findRequiredView(source, R.id.line, "field 'mDividerLine'");
    }

    /**
     * Leaves the fields and listeners as they are.
     */
    @Override
    public void unbind() {
    }
}
