/*
 * Binds the description fragment's loading view and RecyclerView from an inflated layout. Utils
 * fails at bind time if either id is missing, or if the list view is not a RecyclerView.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class DescFragment_ViewBinding implements Unbinder {
    public DescFragment_ViewBinding(DescFragment target, View view) {
        target.loadingView = Utils.findRequiredView(view, R.id.reuse_ll_loading, "field 'loadingView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
