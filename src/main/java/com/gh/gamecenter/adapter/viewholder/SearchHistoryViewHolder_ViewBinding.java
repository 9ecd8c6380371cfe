package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {

    /**
     * The divider is bound as a plain View; the name must be a TextView.
     */
    public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder holder, View source) {
        holder.searchHistoryLine = c.c(source, R.id.search_history_line, "field 'searchHistoryLine'");
        holder.searchHistoryName = c.d(source, R.id.search_history_name, "field 'searchHistoryName'", TextView.class);
    }
}
