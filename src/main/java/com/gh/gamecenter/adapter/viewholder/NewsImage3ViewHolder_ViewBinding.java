/*
 * Looks up the four view fields of a NewsImage3ViewHolder by their news_image3 ids under source,
 * then clears them all in unbind along with the holder reference.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class NewsImage3ViewHolder_ViewBinding implements Unbinder {
    private NewsImage3ViewHolder target;


    public NewsImage3ViewHolder_ViewBinding(NewsImage3ViewHolder holder, View source) {
        this.target = holder;
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_image3_title, "field 'title'", TextView.class);
        // The thumbnail lookup also checks that the view is a SimpleDraweeView; a mismatch throws
        // during construction.
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_image3_thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.read = Utils.findRequiredViewAsType(source, R.id.news_image3_read, "field 'read'", TextView.class);
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_image3_type, "field 'type'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsImage3ViewHolder target = this.target;
        // Throws on a second call because the first already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.thumb = null;
        target.read = null;
        target.type = null;
    }
}
