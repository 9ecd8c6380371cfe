/*
 * Binds the fourteen views of the game detail news block: the more container, the block title and
 * three numbered slots. It keeps the holder so that one unbind can null every field.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailNewsViewHolder_ViewBinding implements Unbinder {
    private GameDetailNewsViewHolder target;



    /**
     * Every lookup is required. A layout missing any slot's ID, or holding a view of the wrong
     * class, makes construction throw with the field string in the message.
     */
    public GameDetailNewsViewHolder_ViewBinding(GameDetailNewsViewHolder target, View source) {
        this.target = target;
        // The more view and the three slot containers must be LinearLayouts, not just any
        // ViewGroup, because the typed lookup checks the class.
        target.newsMore = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_more, "field 'newsMore'", LinearLayout.class);
        target.newsTitle = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_title, "field 'newsTitle'", TextView.class);
        target.newsType1 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_type1, "field 'newsType1'", TextView.class);
        target.newsTitle1 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_title1, "field 'newsTitle1'", TextView.class);
        target.newsType2 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_type2, "field 'newsType2'", TextView.class);
        target.newsTitle2 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_title2, "field 'newsTitle2'", TextView.class);
        target.newsType3 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_type3, "field 'newsType3'", TextView.class);
        target.newsTitle3 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news_title3, "field 'newsTitle3'", TextView.class);
        target.newsItem1 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news1, "field 'newsItem1'", LinearLayout.class);
        target.newsItem2 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news2, "field 'newsItem2'", LinearLayout.class);
        target.newsItem3 = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_news3, "field 'newsItem3'", LinearLayout.class);
        // The three divider lookups skip the type check and require only the IDs.
        target.newItemLine1 = Utils.findRequiredView(source, R.id.gamedetail_item_line_news1, "field 'newItemLine1'");
        target.newItemLine2 = Utils.findRequiredView(source, R.id.gamedetail_item_line_news2, "field 'newItemLine2'");
        target.newItemLine3 = Utils.findRequiredView(source, R.id.gamedetail_item_line_news3, "field 'newItemLine3'");
    }

    @Override
    public void unbind() {
        GameDetailNewsViewHolder target = this.target;
        // target is nulled on the next line, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears all fourteen fields. Reading any of them through the holder afterwards gives
        // null.
        target.newsMore = null;
        target.newsTitle = null;
        target.newsType1 = null;
        target.newsTitle1 = null;
        target.newsType2 = null;
        target.newsTitle2 = null;
        target.newsType3 = null;
        target.newsTitle3 = null;
        target.newsItem1 = null;
        target.newsItem2 = null;
        target.newsItem3 = null;
        target.newItemLine1 = null;
        target.newItemLine2 = null;
        target.newItemLine3 = null;
    }
}
