/*
 * Fills the four view fields of a NewsImage1ViewHolder from source by id, and clears them again in
 * unbind, which also drops the holder reference.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage1ViewHolder_ViewBinding implements Unbinder {
    private NewsImage1ViewHolder target;


    public NewsImage1ViewHolder_ViewBinding(NewsImage1ViewHolder holder, View source) {
        this.target = holder;
        // The thumbnail must be a SimpleDraweeView and the other three must be TextViews; a
        // missing or differently typed view makes the lookup throw.
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_image1_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image1_title, "field 'title'", TextView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image1_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image1_type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsImage1ViewHolder target = this.target;
        // Throws if unbind already ran, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.thumb = null;
        target.title = null;
        target.read = null;
        target.type = null;
    }
}
