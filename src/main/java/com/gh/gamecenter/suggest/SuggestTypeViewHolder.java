/*
 * Holds the icon and text views for a suggestion-type row; the generated binding fills both fields
 * from their view ids.
 */
package com.gh.gamecenter.suggest;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class SuggestTypeViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.suggest_type_icon)
    public ImageView icon;

    @BindView(R.id.suggest_type_tv)
    public TextView type;

    protected SuggestTypeViewHolder() {
        super(null);
    }
}
