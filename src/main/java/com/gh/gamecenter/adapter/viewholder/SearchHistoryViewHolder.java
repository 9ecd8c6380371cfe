/*
 * Holds a search-history row's line view and name text; the constructor only passes itemView to
 * the base holder, so no click listener is set here.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class SearchHistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.search_history_line)
    public View searchHistoryLine;

    @BindView(R.id.search_history_name)
    public TextView searchHistoryName;

    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
