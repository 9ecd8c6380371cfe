/*
 * Looks up each view the concern screen needs in the inflated source and stores it in the matching
 * field of the target fragment. Each required lookup fails with an error if the id is absent or
 * the view has the wrong type. Two of the views also get debounced click listeners that call back
 * into the fragment.
 */
package com.gh.gamecenter.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ghyx.game.R;

public class ConcernFragment_ViewBinding implements Unbinder {
    /**
     * All lookups run in the constructor, so the fragment's fields are set as soon as this object
     * exists. target is final because the anonymous listeners keep a reference to it.
     */
    public ConcernFragment_ViewBinding(final ConcernFragment target, View source) {
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news1_srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news1_rv_list, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'loadingLayout'");
        View view;
        // This view is both a field and a click target, so it is found once as a plain View and
        // then reused for the cast and for the listener. The description string names both uses
        // for the error message.
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'noConnectionLayout' and method 'reconnection'");
        target.noConnectionLayout = Utils.castView(view,R.id.reuse_no_connection,"field 'noConnectionLayout'",LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so rapid taps trigger a single reconnection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reconnection();
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.news1_ll_empty, "field 'emptyLayout'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.news1_empty_tv, "field 'mEmptyTv'", TextView.class);
        target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.concern_rv_recommend, "field 'mRecommendRv'", RecyclerView.class);
        // Reassigning view does not affect the earlier listener, which holds only target and not
        // view.
        view = Utils.findRequiredView(source, R.id.concern_rl_title, "field 'mConcernTitleRl' and method 'onClick'");
        target.mConcernTitleRl = Utils.castView(view,R.id.concern_rl_title,"field 'mConcernTitleRl'",RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
