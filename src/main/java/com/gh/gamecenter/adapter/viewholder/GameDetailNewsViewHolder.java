/*
 * Holds the news block of the game detail page: a more link, a title, and three fixed slots, each
 * with a type label, a title, a container and a divider line. Having exactly three slots caps the
 * block at three news entries. The generic GameDetailEntity parameter ties the holder to that
 * entity type.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.ghyx.game.R;

public class GameDetailNewsViewHolder extends BaseViewHolder<GameDetailEntity> {

    @BindView(R.id.gamedetail_item_news_more)
    public LinearLayout newsMore;

    @BindView(R.id.gamedetail_item_news_title)
    public TextView newsTitle;

    /**
     * Slot 1 uses newsType1, newsTitle1, newsItem1 and newItemLine1, and slots 2 and 3 follow the
     * same numbering. A slot's four fields should be handled together.
     */
    @BindView(R.id.gamedetail_item_news_type1)
    public TextView newsType1;
    @BindView(R.id.gamedetail_item_news_title1)
    public TextView newsTitle1;

    @BindView(R.id.gamedetail_item_news_type2)
    public TextView newsType2;
    @BindView(R.id.gamedetail_item_news_title2)
    public TextView newsTitle2;

    @BindView(R.id.gamedetail_item_news_type3)
    public TextView newsType3;
    @BindView(R.id.gamedetail_item_news_title3)
    public TextView newsTitle3;

    @BindView(R.id.gamedetail_item_news1)
    public LinearLayout newsItem1;
    @BindView(R.id.gamedetail_item_news2)
    public LinearLayout newsItem2;
    @BindView(R.id.gamedetail_item_news3)
    public LinearLayout newsItem3;

    /**
     * Declared as plain Views, so these dividers are used only as Views, for example to show or
     * hide them.
     */
    @BindView(R.id.gamedetail_item_line_news1)
    public View newItemLine1;
    @BindView(R.id.gamedetail_item_line_news2)
    public View newItemLine2;
    @BindView(R.id.gamedetail_item_line_news3)
    public View newItemLine3;


    public GameDetailNewsViewHolder(View itemView) {
        super(itemView);
    }
}
