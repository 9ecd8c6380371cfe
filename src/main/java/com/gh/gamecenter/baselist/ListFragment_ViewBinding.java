/*
 * Fills a ListFragment's view fields from the given root view. Only mListRv is required, so
 * binding throws if that id is missing. The refresh layout, no-connection view and empty view are
 * optional lookups, and the loading view uses a plain findViewById, so these stay null when
 * absent. unbind clears nothing.
 */
package com.gh.gamecenter.baselist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class ListFragment_ViewBinding implements Unbinder {
    public ListFragment_ViewBinding(ListFragment target, View source) {
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv,
                "field 'mListRv'", RecyclerView.class);
        target.mListRefresh = Utils.findOptionalViewAsType(source,  R.id.list_refresh,
                "field 'mListRefresh'", SwipeRefreshLayout.class);
        target.mListLoading = source.findViewById(R.id.reuse_ll_loading);
        target.mReuseNoConn = Utils.findOptionalViewAsType(source, R.id.reuse_no_connection, "field 'mReuseNoConn'", LinearLayout.class);
        target.mReuseNoData = Utils.findOptionalViewAsType(source, R.id.reuse_none_data, "field 'mReuseNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
