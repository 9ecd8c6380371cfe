package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

public class NewsTextViewHolder_ViewBinding implements Unbinder {

    /**
     * The divider is looked up untyped, so it can be any view class in the layout.
     */
    public NewsTextViewHolder_ViewBinding(NewsTextViewHolder holder, View source) {
        holder.line = c.c(source, R.id.news_text_line, "field 'line'");
        holder.type = c.d(source, R.id.news_text_type, "field 'type'", TextView.class);
        holder.title = c.d(source, R.id.news_text_title, "field 'title'", TextView.class);
    }
}
