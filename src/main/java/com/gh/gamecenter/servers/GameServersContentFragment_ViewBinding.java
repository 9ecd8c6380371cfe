/*
 * Binds the fragment's view fields by id from the inflated layout and wires the no-connection
 * view's click to onRefreshPage; unbind nulls those fields and removes the listener. Bind must run
 * before the fragment touches any of these fields, and unbind may run only once.
 */
package com.gh.gamecenter.servers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameServersContentFragment_ViewBinding implements Unbinder {
    private GameServersContentFragment target;
    private View noConnectionView;

    /**
     * Each required lookup fails at bind time if the id is absent or the view has the wrong type,
     * and the quoted string names the field in that error.
     */
    public GameServersContentFragment_ViewBinding(final GameServersContentFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.kaifu_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mKaifuItemTimeTv = Utils.findRequiredViewAsType(source, R.id.kaifu_item_time_tv, "field 'mKaifuItemTimeTv'", TextView.class);
        target.mKaifuItemHeaderIv = Utils.findRequiredViewAsType(source, R.id.kaifu_item_header, "field 'mKaifuItemHeaderIv'", ImageView.class);
        target.mKaiFuTimeLl = Utils.findRequiredViewAsType(source, R.id.kaifu_item_time, "field 'mKaiFuTimeLl'", LinearLayout.class);
        target.mLoading = Utils.findRequiredView(source, com.ghyx.game.R.id.reuse_ll_loading, "field 'mLoading'");
        View view = Utils.findRequiredView(source, com.ghyx.game.R.id.reuse_no_connection, "field 'mNoConn' and method 'onRefreshPage'");
        target.mNoConn = Utils.castView(view, com.ghyx.game.R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
        noConnectionView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap triggers a single
        // rebuild.
        noConnectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshPage();
            }
        });
        target.mNoneData = Utils.findRequiredViewAsType(source, com.ghyx.game.R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);

        target.mRemoveFilter = Utils.findRequiredView(source, R.id.remove_filter, "field 'mRemoveFilter'");
    }

    @Override
    public void unbind() {
        GameServersContentFragment target = this.target;
        // A second unbind throws, which surfaces double-teardown instead of silently ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mKaifuItemTimeTv = null;
        target.mKaifuItemHeaderIv = null;
        target.mKaiFuTimeLl = null;
        target.mLoading = null;
        target.mNoConn = null;
        target.mNoneData = null;
        target.mRemoveFilter = null;

        // Removing the listener stops the retained view from calling back into a fragment whose
        // bindings were cleared.
        noConnectionView.setOnClickListener(null);
        noConnectionView = null;
    }
}
