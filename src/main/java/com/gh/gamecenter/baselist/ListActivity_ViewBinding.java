/*
 * Fills the five view fields of a ListActivity from the given root view using ButterKnife's
 * required lookups, so binding throws if the layout lacks any of these ids. unbind clears nothing,
 * and the fields keep their views afterwards.
 */
package com.gh.gamecenter.baselist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class ListActivity_ViewBinding implements Unbinder {
    public ListActivity_ViewBinding(ListActivity target, View source) {
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv,
                "field 'mListRv'", RecyclerView.class);
        target.mListRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh,
                "field 'mListRefresh'", SwipeRefreshLayout.class);
        // The loading view is fetched as a plain View, with no type check.
        target.mListLoading = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mListLoading'");
        target.mReuseNoConn = Utils.findRequiredViewAsType(source, R.id.reuse_no_connection, "field 'mReuseNoConn'", LinearLayout.class);
        target.mReuseNoData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mReuseNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
