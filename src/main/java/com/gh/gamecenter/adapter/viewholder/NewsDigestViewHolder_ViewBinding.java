package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class NewsDigestViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds every digest view by id; readIcon and countContainer are taken as plain View with no
     * cast.
     */
    public NewsDigestViewHolder_ViewBinding(NewsDigestViewHolder holder, View source) {
        holder.thumb = c.d(source, R.id.news_digest_thumb, "field 'thumb'", GameIconView.class);
        holder.title = c.d(source, R.id.news_digest_title, "field 'title'", TextView.class);
        holder.time = c.d(source, R.id.news_digest_time, "field 'time'", TextView.class);
        holder.content = c.d(source, R.id.news_digest_content, "field 'content'", TextView.class);
        holder.imgLayout = c.d(source, R.id.news_digest_ll_img, "field 'imgLayout'", LinearLayout.class);
        // Plain View lookup: any view type is accepted for this id, unlike the typed lookups
        // around it.
        holder.readIcon = c.c(source, R.id.news_digest_read_icon, "field 'readIcon'");
        holder.readNum = c.d(source, R.id.news_digest_read_num, "field 'readNum'", TextView.class);
        holder.comment = c.d(source, R.id.news_digest_comment, "field 'comment'", LinearLayout.class);
        holder.commentnum = c.d(source, R.id.news_digest_commentnum, "field 'commentnum'", TextView.class);
        holder.share = c.d(source, R.id.news_digest_share, "field 'share'", ImageView.class);
        holder.iconHint = c.d(source, R.id.news_digest_hint, "field 'iconHint'", ImageView.class);
        holder.mLibaoHint = c.d(source, R.id.news_digest_libao_hint, "field 'mLibaoHint'", TextView.class);
        // Container fetched untyped, so the layout may change its widget class without touching
        // this line.
        holder.countContainer = c.c(source, R.id.news_digest_count_container, "field 'countContainer'");
    }
}
