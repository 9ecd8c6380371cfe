/*
 * View holder whose public search field, search button and back button are filled by ButterKnife
 * from their resource ids.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class SearchViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.et_search)
    public EditText searchEt;

    @BindView(R.id.tv_search)
    public TextView searchTv;

    @BindView(R.id.tv_back)
    public TextView backTv;

    /**
     * Passes null as the view to the base holder, so the holder starts with no item view.
     */
    protected SearchViewHolder() {
        super(null);
    }
}
