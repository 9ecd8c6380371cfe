package com.gh.gamecenter.adapter.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public class GameDetailGameTagTypeViewHolder extends BaseViewHolder {
    @BindView(R.id.gamedetail_tag_content)
    public TextView type;

    /**
     * Passes null as the item view; only subclasses and same-package code can call it.
     */
    protected GameDetailGameTagTypeViewHolder() {
        super(null);
    }
}
