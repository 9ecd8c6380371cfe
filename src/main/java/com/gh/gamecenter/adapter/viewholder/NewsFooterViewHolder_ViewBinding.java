package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

public class NewsFooterViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds the spinner and hint text; both ids must exist in the footer layout.
     */
    public NewsFooterViewHolder_ViewBinding(NewsFooterViewHolder holder, View source) {
        holder.loading = c.d(source, R.id.news_footer_loading, "field 'loading'", ProgressBar.class);
        holder.hint = c.d(source, R.id.news_footer_hint, "field 'hint'", TextView.class);
    }
}
