/*
 * Binds StrategyFragment's annotated fields to views found in the inflated source by id. Each
 * lookup fails if the id is absent or the view has another type. A click on the no-connection view
 * calls the fragment's reconnection through a debounced listener.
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

public class StrategyFragment_ViewBinding implements Unbinder {
    /**
     * Everything runs in the constructor, so the fields are set before the fragment uses them.
     */
    public StrategyFragment_ViewBinding(final StrategyFragment target, View source) {
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.strategy_game_name, "field 'mGameName'", TextView.class);
        target.mSelectGameRl = Utils.findRequiredViewAsType(source, R.id.strategy_select_game_rl, "field 'mSelectGameRl'", RelativeLayout.class);
        target.mStrategyRv = Utils.findRequiredViewAsType(source, R.id.strategy_rv, "field 'mStrategyRv'", RecyclerView.class);
        // Looked up as a plain View, so any view type is accepted for this id.
        target.popupBg = Utils.findRequiredView(source, R.id.popup_bg, "field 'popupBg'");
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mNoData'", LinearLayout.class);
        // Found once and reused for both the field cast and the click listener; the description
        // names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnection' and method 'reconnection'");
        target.mNoConnection = Utils.castView(view, R.id.reuse_no_connection, "field 'mNoConnection'", LinearLayout.class);
        // Debouncing drops a second tap that arrives before the first one is handled, so only one
        // delayed reload is posted per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reconnection();
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoading = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoading'");
    }

    @Override
    public void unbind() {
    }
}
