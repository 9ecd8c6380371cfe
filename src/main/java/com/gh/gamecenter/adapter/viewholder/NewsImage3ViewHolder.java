/*
 * Holds the title, single thumbnail, read count and type views of another NewsEntity news row
 * layout, with clicks on the whole row routed through the holder.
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

public class NewsImage3ViewHolder extends BaseViewHolder<NewsEntity> {

    @BindView(R.id.news_image3_title)
    public TextView title;

    @BindView(R.id.news_image3_thumb)
    public SimpleDraweeView thumb;

    @BindView(R.id.news_image3_read)
    public TextView read;

    @BindView(R.id.news_image3_type)
    public TextView type;

    /**
     * Every instance is clickable: itemView's listener is the holder, which receives listListener
     * through super.
     */
    public <T> NewsImage3ViewHolder(View itemView, ListClickListener listListener) {
        super(itemView, listListener);
        itemView.setOnClickListener(this);
    }
}
