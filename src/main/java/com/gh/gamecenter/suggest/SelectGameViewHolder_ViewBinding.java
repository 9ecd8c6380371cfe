/*
 * Fills SelectGameViewHolder's two fields by view id. Both views are required, so binding throws
 * if either is missing or has the wrong type. unbind does nothing, so the fields keep their views.
 */
package com.gh.gamecenter.suggest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class SelectGameViewHolder_ViewBinding implements Unbinder {
    public SelectGameViewHolder_ViewBinding(SelectGameViewHolder target, View source) {
        target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", GameIconView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
