/*
 * Binds and later releases the six view fields of a NewsImage2ViewHolder: the constructor finds
 * each by id under source, and unbind sets every field and the stored holder back to null.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage2ViewHolder_ViewBinding implements Unbinder {
    private NewsImage2ViewHolder target;


    public NewsImage2ViewHolder_ViewBinding(NewsImage2ViewHolder holder, View source) {
        this.target = holder;
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image2_title, "field 'title'", TextView.class);
        // thumb1 to thumb3 are looked up under three separate ids, so the layout must contain all
        // three SimpleDraweeViews or construction throws.
        holder.thumb1 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb1, "field 'thumb1'", SimpleDraweeView.class);
        holder.thumb2 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb2, "field 'thumb2'", SimpleDraweeView.class);
        holder.thumb3 = Utils.findRequiredViewAsType(source, R.id.news_image2_thumb3, "field 'thumb3'", SimpleDraweeView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image2_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image2_type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsImage2ViewHolder target = this.target;
        // The null check turns a second unbind into an IllegalStateException instead of a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.thumb1 = null;
        target.thumb2 = null;
        target.thumb3 = null;
        target.read = null;
        target.type = null;
    }
}
