/*
 * Holds the icon, name and select-marker views of one game in the voting list, bound from the
 * annotated ids by its _ViewBinding class.
 */
package com.gh.gamecenter.qa.select;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class VotingSelectGameViewHolder extends BaseViewHolder {
    @BindView(R.id.game_icon)
    public GameIconView gameIcon;
    @BindView(R.id.game_name)
    public TextView gameName;
    @BindView(R.id.game_select)
    public View select;

    /**
     * Unlike the ask-select holder, this one sets no click listener.
     */
    public VotingSelectGameViewHolder(View view) {
        super(view);
    }
}
