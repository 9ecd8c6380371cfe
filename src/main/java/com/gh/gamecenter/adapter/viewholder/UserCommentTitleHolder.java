/*
 * Holds a title text and an arrow view for a user-comment header row.
 * UserCommentTitleHolder_ViewBinding assigns both fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseRecyclerViewHolder;
import com.ghyx.game.R;

public class UserCommentTitleHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.arrow)
    public View arrow;

    public UserCommentTitleHolder(View view) {
        super(view);
    }
}
