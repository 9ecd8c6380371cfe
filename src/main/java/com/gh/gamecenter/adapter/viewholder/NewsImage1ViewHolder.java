/*
 * Holds the thumbnail, title, read count and type views of a single-thumbnail news row for
 * NewsEntity items, with the whole row clickable.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.gamecenter.entity.NewsEntity;
import com.ghyx.game.R;

public class NewsImage1ViewHolder extends BaseViewHolder<NewsEntity> {

    @BindView(R.id.news_image1_thumb)
    public SimpleDraweeView thumb;

    @BindView(R.id.news_image1_title)
    public TextView title;
    @BindView(R.id.news_image1_read)
    public TextView read;
    @BindView(R.id.news_image1_type)
    public TextView type;

    /**
     * Every row built here is clickable: itemView's listener is the holder itself, which receives
     * listListener through super.
     */
    public <T> NewsImage1ViewHolder(View itemView, ListClickListener listListener) {
        super(itemView, listListener);
        itemView.setOnClickListener(this);
    }
}
