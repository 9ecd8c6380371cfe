/*
 * Connects and releases the thirteen view fields of a NewsDigestViewHolder. The constructor finds
 * each view by its id under source and stores it in the matching public field. unbind later nulls
 * every one of those fields and forgets the holder, so a holder that outlives its layout keeps no
 * references to the old views. The two calls are meant to run once each, in that order.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class NewsDigestViewHolder_ViewBinding implements Unbinder {
    private NewsDigestViewHolder target;


    public NewsDigestViewHolder_ViewBinding(NewsDigestViewHolder holder, View source) {
        this.target = holder;
        // Lookups run in sequence, so if one view is missing the exception leaves the fields
        // assigned before it already set.
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.news_digest_thumb, "field 'thumb'", GameIconView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_digest_title, "field 'title'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(source, R.id.news_digest_time, "field 'time'", TextView.class);
        holder.content = Utils.findRequiredViewAsType(source, R.id.news_digest_content, "field 'content'", TextView.class);
        holder.imgLayout = Utils.findRequiredViewAsType(source, R.id.news_digest_ll_img, "field 'imgLayout'", LinearLayout.class);
        // readIcon and countContainer are typed as plain View, so they use findRequiredView
        // without a type check; the other lookups also verify the view's class.
        holder.readIcon = Utils.findRequiredView(source, R.id.news_digest_read_icon, "field 'readIcon'");
        holder.readNum = Utils.findRequiredViewAsType(source, R.id.news_digest_read_num, "field 'readNum'", TextView.class);
        holder.comment = Utils.findRequiredViewAsType(source, R.id.news_digest_comment, "field 'comment'", LinearLayout.class);
        holder.commentnum = Utils.findRequiredViewAsType(source, R.id.news_digest_commentnum, "field 'commentnum'", TextView.class);
        holder.share = Utils.findRequiredViewAsType(source, R.id.news_digest_share, "field 'share'", ImageView.class);
        holder.iconHint = Utils.findRequiredViewAsType(source, R.id.news_digest_hint, "field 'iconHint'", ImageView.class);
        holder.mLibaoHint = Utils.findRequiredViewAsType(source, R.id.news_digest_libao_hint, "field 'mLibaoHint'", TextView.class);
        holder.countContainer = Utils.findRequiredView(source, R.id.news_digest_count_container, "field 'countContainer'");
    }

    @Override
    public void unbind() {
        NewsDigestViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.thumb = null;
        target.title = null;
        target.time = null;
        target.content = null;
        target.imgLayout = null;
        target.readIcon = null;
        target.readNum = null;
        target.comment = null;
        target.commentnum = null;
        target.share = null;
        target.iconHint = null;
        target.mLibaoHint = null;
        target.countContainer = null;
    }
}
