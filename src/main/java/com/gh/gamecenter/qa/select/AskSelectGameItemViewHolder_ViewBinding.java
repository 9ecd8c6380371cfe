/*
 * Looks up the three views of an AskSelectGameItemViewHolder inside its row view and assigns them
 * to the holder's fields, failing if an id is missing or belongs to another view type.
 */
package com.gh.gamecenter.qa.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class AskSelectGameItemViewHolder_ViewBinding implements Unbinder {
    public AskSelectGameItemViewHolder_ViewBinding(AskSelectGameItemViewHolder askSelectGameItemViewHolder, View view) {
        // The quoted field name only labels the error raised when the view is absent.
        askSelectGameItemViewHolder.mIcon = (GameIconView) Utils.findRequiredViewAsType(view, R.id.ask_selectgame_item_icon, "field 'mIcon'", GameIconView.class);
        askSelectGameItemViewHolder.mVotecount = (TextView) Utils.findRequiredViewAsType(view, R.id.ask_selectgame_item_votecount, "field 'mVotecount'", TextView.class);
        askSelectGameItemViewHolder.mName = (TextView) Utils.findRequiredViewAsType(view, R.id.ask_selectgame_item_name, "field 'mName'", TextView.class);
    }

    /**
     * Nothing is released, so the holder keeps its view references after unbind.
     */
    public void unbind() {
    }
}
