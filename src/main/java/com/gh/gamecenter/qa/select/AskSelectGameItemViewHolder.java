/*
 * Holds the icon, name and vote-count views of one game row, which the matching _ViewBinding class
 * fills in from the annotated ids.
 */
package com.gh.gamecenter.qa.select;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.ghyx.game.R;

public class AskSelectGameItemViewHolder extends BaseViewHolder<CommunitySelectEntity> {
    @BindView(R.id.ask_selectgame_item_icon)
    public GameIconView mIcon;

    @BindView(R.id.ask_selectgame_item_name)
    public TextView mName;

    @BindView(R.id.ask_selectgame_item_votecount)
    public TextView mVotecount;

    public AskSelectGameItemViewHolder(View view, ListClickListener listClickListener) {
        super(view, listClickListener);
        // Registers the holder itself as the click handler for the whole row; listClickListener
        // goes to the base class along with the view.
        view.setOnClickListener(this);
    }
}
