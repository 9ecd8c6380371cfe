package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage3ViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds title, thumbnail, read and type views of the news_image3 layout.
     */
    public NewsImage3ViewHolder_ViewBinding(NewsImage3ViewHolder holder, View source) {
        holder.title = c.d(source, R.id.news_image3_title, "field 'title'", TextView.class);
        holder.thumb = c.d(source, R.id.news_image3_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.read = c.d(source, R.id.news_image3_read, "field 'read'", TextView.class);
        holder.type = c.d(source, R.id.news_image3_type, "field 'type'", TextView.class);
    }
}
