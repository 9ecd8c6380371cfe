/*
 * Binds the news-more row's LinearLayout into its view holder by resource id, and Butter Knife
 * throws if the row layout lacks that view.
 */
package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class NewsDetailNewsMoreViewHolder_ViewBinding implements Unbinder {

    private NewsDetailNewsMoreViewHolder target;

    public NewsDetailNewsMoreViewHolder_ViewBinding(NewsDetailNewsMoreViewHolder target, View source) {
        this.target = target;

        target.newsMoreLl = Utils.findRequiredViewAsType(source, R.id.newsdetail_item_ll_news_more, "field 'newsMoreLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
