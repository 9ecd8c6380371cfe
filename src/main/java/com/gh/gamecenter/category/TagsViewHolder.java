/*
 * Holds a tag row view and its tag_tv text view, which TagsViewHolder_ViewBinding assigns by id;
 * getTagTv returns that field.
 */
package com.gh.gamecenter.category;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

public final class TagsViewHolder extends BaseViewHolder<Object> {
    @BindView(R.id.tag_tv)
    public TextView tagTv;

    public TagsViewHolder(View view) {
        super(view);
    }

    public final TextView getTagTv() {
        return this.tagTv;
    }
}
