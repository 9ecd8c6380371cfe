package com.gh.gamecenter.newsdetail;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class NewsDetailNewsMoreViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.newsdetail_item_ll_news_more)
    public LinearLayout newsMoreLl;

    /**
     * Passes a null view to the base holder; the layout is bound separately through the binding
     * class.
     */
    protected NewsDetailNewsMoreViewHolder() {
        super(null);
    }

}
