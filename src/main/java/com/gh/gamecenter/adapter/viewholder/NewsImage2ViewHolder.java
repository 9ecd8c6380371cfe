/*
 * Holds a news row that shows a title, three thumbnails, a read count and a type label for
 * NewsEntity items; constructing it makes the whole row clickable.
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

public class NewsImage2ViewHolder extends BaseViewHolder<NewsEntity> {

    @BindView(R.id.news_image2_title)
    public TextView title;

    @BindView(R.id.news_image2_thumb1)
    public SimpleDraweeView thumb1;

    @BindView(R.id.news_image2_thumb2)
    public SimpleDraweeView thumb2;

    @BindView(R.id.news_image2_thumb3)
    public SimpleDraweeView thumb3;

    @BindView(R.id.news_image2_read)
    public TextView read;

    @BindView(R.id.news_image2_type)
    public TextView type;

    /**
     * There is no constructor without a listener here, so every instance registers itself as
     * itemView's click listener and passes listListener to the base holder.
     */
    public NewsImage2ViewHolder(View itemView, ListClickListener listListener) {
        super(itemView, listListener);
        itemView.setOnClickListener(this);
    }
}
