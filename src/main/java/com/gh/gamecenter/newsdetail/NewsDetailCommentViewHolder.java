package com.gh.gamecenter.newsdetail;

import android.view.View;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;

/**
 * A one-row header (layout newsdetail_item_comment) whose click goes to the list listener with the
 * row view, so the host can tell it apart by the id newsdetail_item_comment.
 */
public class NewsDetailCommentViewHolder extends BaseViewHolder<Object> {

    public NewsDetailCommentViewHolder(View itemView, ListClickListener listClickListener) {
        super(itemView, listClickListener);
        itemView.setOnClickListener(this);
    }
}
