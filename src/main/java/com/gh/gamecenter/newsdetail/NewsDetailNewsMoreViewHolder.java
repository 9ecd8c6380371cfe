package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class NewsDetailNewsMoreViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.newsdetail_item_ll_news_more)
    public LinearLayout newsMoreLl;

    /**
     * Passes the row view to the base holder, which binds newsMoreLl from it through the binding
     * class.
     */
    protected NewsDetailNewsMoreViewHolder(View itemView) {
        super(itemView);
    }

}
