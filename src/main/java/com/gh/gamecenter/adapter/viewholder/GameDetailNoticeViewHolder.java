/*
 * Holds the scrolling notice view of the game detail page and makes the holder itself that view's
 * click listener. The ListClickListener is handed to BaseViewHolder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.MarqueeView;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.ghyx.game.R;

public class GameDetailNoticeViewHolder extends BaseViewHolder<GameDetailEntity> {

    @BindView(R.id.gamedetail_item_notice)
    public MarqueeView mvNotice;

    public GameDetailNoticeViewHolder(View itemView, ListClickListener mListClickListener) {
        super(itemView, mListClickListener);
        // mvNotice must already be bound when super returns, or this line throws
        // NullPointerException. After it, clicks on the marquee reach this holder as its
        // View.OnClickListener.
        mvNotice.setOnClickListener(this);
    }
}
