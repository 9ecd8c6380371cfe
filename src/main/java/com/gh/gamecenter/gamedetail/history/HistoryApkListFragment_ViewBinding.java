/*
 * Binds noDataTv after the base list bindings: the view with id reuse_tv_none_data is looked up as
 * a required TextView, failing at bind time if it is absent or of another type.
 */
package com.gh.gamecenter.gamedetail.history;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class HistoryApkListFragment_ViewBinding extends ListFragment_ViewBinding {
    public HistoryApkListFragment_ViewBinding(HistoryApkListFragment historyApkListFragment, View view) {
        super(historyApkListFragment, view);
        historyApkListFragment.noDataTv = Utils.findRequiredViewAsType(view, R.id.reuse_tv_none_data, "field 'noDataTv'", TextView.class);
    }
}
