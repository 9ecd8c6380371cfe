/*
 * Binds Libao1Fragment's fields to views of the inflated layout by resource ID. Each lookup is a
 * required one, so a layout without one of these IDs fails at bind time and does not leave a null
 * field. The back and search views get debounced listeners that call onViewClicked. unbind does
 * nothing, so the fields keep their view references.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public class Libao1Fragment_ViewBinding implements Unbinder {
    public Libao1Fragment_ViewBinding(final Libao1Fragment target, View source) {
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.libao_appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.libao_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLibaoEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mLibaoEtSearch'", EditText.class);
        View view;
        // The back view is stored as a plain View because only its visibility is changed.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mLibaoTvBack' and method 'onViewClicked'");
        target.mLibaoTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mLibaoTvSearch' and method 'onViewClicked'");
        // The search view is cast to TextView so handleEditorAction can call performClick on it.
        target.mLibaoTvSearch = Utils.castView(view, R.id.tv_search, "field 'mLibaoTvSearch'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
