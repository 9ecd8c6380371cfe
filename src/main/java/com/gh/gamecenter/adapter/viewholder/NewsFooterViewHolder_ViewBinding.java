/*
 * Looks up the footer's ProgressBar and hint TextView by id for a NewsFooterViewHolder; unbind
 * later nulls both fields and the stored holder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class NewsFooterViewHolder_ViewBinding implements Unbinder {
    private NewsFooterViewHolder target;


    public NewsFooterViewHolder_ViewBinding(NewsFooterViewHolder holder, View source) {
        this.target = holder;
        holder.loading = Utils.findRequiredViewAsType(source, R.id.news_footer_loading, "field 'loading'", ProgressBar.class);
        holder.hint = Utils.findRequiredViewAsType(source, R.id.news_footer_hint, "field 'hint'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsFooterViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call throws IllegalStateException
        // rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loading = null;
        target.hint = null;
    }
}
