/*
 * Fills the line, type and title fields of a NewsTextViewHolder from source by id; unbind nulls
 * them again together with the holder reference.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class NewsTextViewHolder_ViewBinding implements Unbinder {
    private NewsTextViewHolder target;


    public NewsTextViewHolder_ViewBinding(NewsTextViewHolder holder, View source) {
        this.target = holder;
        // line is a plain View, so it is found without a type check, while type and title must be
        // TextViews.
        holder.line = Utils.findRequiredView(source, R.id.news_text_line, "field 'line'");
        holder.type = Utils.findRequiredViewAsType(source, R.id.news_text_type, "field 'type'", TextView.class);
        holder.title = Utils.findRequiredViewAsType(source, R.id.news_text_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsTextViewHolder target = this.target;
        // A repeat unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.line = null;
        target.type = null;
        target.title = null;
    }
}
