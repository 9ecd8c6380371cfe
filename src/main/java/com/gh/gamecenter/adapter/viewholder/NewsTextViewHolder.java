/*
 * Holds a text-only news row with a line view, a type label and a title for NewsEntity items.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.gamecenter.entity.NewsEntity;
import com.ghyx.game.R;

public class NewsTextViewHolder extends BaseViewHolder<NewsEntity> {

    @BindView(R.id.news_text_line)
    public View line;

    @BindView(R.id.news_text_type)
    public TextView type;

    @BindView(R.id.news_text_title)
    public TextView title;

    /**
     * This constructor sets no click listener; only the two-argument one makes the row clickable.
     */
    public NewsTextViewHolder(View itemView) {
        super(itemView);
    }

    public NewsTextViewHolder(View itemView, ListClickListener listListener) {
        super(itemView, listListener);
        itemView.setOnClickListener(this);
    }
}
