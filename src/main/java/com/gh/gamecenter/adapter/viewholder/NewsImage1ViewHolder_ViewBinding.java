package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage1ViewHolder_ViewBinding implements Unbinder {

    /**
     * Ids must match the news_image1 layout; a wrong type fails when the holder is created.
     */
    public NewsImage1ViewHolder_ViewBinding(NewsImage1ViewHolder holder, View source) {
        holder.thumb = c.d(source, R.id.news_image1_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.title = c.d(source, R.id.news_image1_title, "field 'title'", TextView.class);
        holder.read = c.d(source, R.id.news_image1_read, "field 'read'", TextView.class);
        holder.type = c.d(source, R.id.news_image1_type, "field 'type'", TextView.class);
    }
}
