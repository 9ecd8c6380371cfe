/*
 * Connects MyConcernFragment's annotated fields to views in the inflated layout by id. It also
 * routes clicks on the empty-data text and on the title to the fragment's onClick through
 * debounced listeners.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ghyx.game.R;

public class MyConcernFragment_ViewBinding implements Unbinder {
    public MyConcernFragment_ViewBinding(final MyConcernFragment target, View source) {
        // findRequiredViewAsType fails if the id is missing or the view is the wrong type, so the
        // layout must contain every bound id.
        target.mConcernRv = Utils.findRequiredViewAsType(source, R.id.concern_rv_show, "field 'mConcernRv'", RecyclerView.class);
        target.mNoneData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);
        View view;
        // One lookup serves both the mNoDataTv field and its click binding.
        view = Utils.findRequiredView(source, R.id.reuse_tv_none_data, "field 'mNoDataTv' and method 'onClick'");
        target.mNoDataTv = Utils.castView(view, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the main
        // thread runs again, so fast double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNoConn = Utils.findRequiredViewAsType(source, R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
        // The title view has only a click binding, with no field.
        view = Utils.findRequiredView(source, R.id.concern_rl_title, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // No references are held, so nothing is released here.
    }
}
