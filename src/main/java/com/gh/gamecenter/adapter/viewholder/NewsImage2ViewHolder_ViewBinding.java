package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage2ViewHolder_ViewBinding implements Unbinder {

    /**
     * All three thumbnails are required; a layout lacking any of them fails the binding.
     */
    public NewsImage2ViewHolder_ViewBinding(NewsImage2ViewHolder holder, View source) {
        holder.title = c.d(source, R.id.news_image2_title, "field 'title'", TextView.class);
        holder.thumb1 = c.d(source, R.id.news_image2_thumb1, "field 'thumb1'", SimpleDraweeView.class);
        holder.thumb2 = c.d(source, R.id.news_image2_thumb2, "field 'thumb2'", SimpleDraweeView.class);
        holder.thumb3 = c.d(source, R.id.news_image2_thumb3, "field 'thumb3'", SimpleDraweeView.class);
        holder.read = c.d(source, R.id.news_image2_read, "field 'read'", TextView.class);
        holder.type = c.d(source, R.id.news_image2_type, "field 'type'", TextView.class);
    }
}
