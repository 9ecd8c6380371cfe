/*
 * Holds the views of a news digest list row. When it is built with a ListClickListener, clicks on
 * the whole row, the share icon and the comment area go to the holder's own click handling.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ConcernEntity;
import com.ghyx.game.R;

public class NewsDigestViewHolder extends BaseViewHolder<ConcernEntity> {

    @BindView(R.id.news_digest_thumb)
    public GameIconView thumb;

    @BindView(R.id.news_digest_title)
    public TextView title;

    @BindView(R.id.news_digest_time)
    public TextView time;

    @BindView(R.id.news_digest_content)
    public TextView content;

    @BindView(R.id.news_digest_ll_img)
    public LinearLayout imgLayout;

    @BindView(R.id.news_digest_read_icon)
    public View readIcon;

    @BindView(R.id.news_digest_read_num)
    public TextView readNum;

    @BindView(R.id.news_digest_comment)
    public LinearLayout comment;

    @BindView(R.id.news_digest_commentnum)
    public TextView commentnum;

    @BindView(R.id.news_digest_share)
    public ImageView share;

    @BindView(R.id.news_digest_hint)
    public ImageView iconHint;

    @BindView(R.id.news_digest_libao_hint)
    public TextView mLibaoHint;

    @BindView(R.id.news_digest_count_container)
    public View countContainer;

    /**
     * This constructor registers no click listeners, so rows built with it do not react to taps
     * through this holder.
     */
    public NewsDigestViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * share and comment are dereferenced right after super returns, so those bound fields must
     * already be filled by then; all three views use the holder as their listener.
     */
    public NewsDigestViewHolder(View itemView, ListClickListener listListener) {
        super(itemView, listListener);
        itemView.setOnClickListener(this);
        share.setOnClickListener(this);
        comment.setOnClickListener(this);
    }
}
