/*
 * Assigns the three views of a VotingSelectGameViewHolder from its item view, failing on a missing
 * id or a wrong view type.
 */
package com.gh.gamecenter.qa.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class VotingSelectGameViewHolder_ViewBinding implements Unbinder {
    public VotingSelectGameViewHolder_ViewBinding(VotingSelectGameViewHolder votingSelectGameViewHolder, View view) {
        votingSelectGameViewHolder.gameIcon = (GameIconView) Utils.findRequiredViewAsType(view, R.id.game_icon, "field 'gameIcon'", GameIconView.class);
        votingSelectGameViewHolder.gameName = (TextView) Utils.findRequiredViewAsType(view, R.id.game_name, "field 'gameName'", TextView.class);
        // select is kept as a plain View, so no type check is made.
        votingSelectGameViewHolder.select = Utils.findRequiredView(view, R.id.game_select, "field 'select'");
    }

    /**
     * Empty, so the holder's fields are not cleared.
     */
    public void unbind() {
    }
}
