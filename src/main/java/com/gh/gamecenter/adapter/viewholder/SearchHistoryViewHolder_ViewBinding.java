/*
 * Binds searchHistoryLine and searchHistoryName of a SearchHistoryViewHolder by id under source;
 * unbind nulls both plus the stored holder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryViewHolder target;


    public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder holder, View source) {
        this.target = holder;
        // The line is fetched as any View, while the name must be a TextView or the lookup throws.
        holder.searchHistoryLine = Utils.findRequiredView(source, R.id.search_history_line, "field 'searchHistoryLine'");
        holder.searchHistoryName = Utils.findRequiredViewAsType(source, R.id.search_history_name, "field 'searchHistoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryViewHolder target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchHistoryLine = null;
        target.searchHistoryName = null;
    }
}
