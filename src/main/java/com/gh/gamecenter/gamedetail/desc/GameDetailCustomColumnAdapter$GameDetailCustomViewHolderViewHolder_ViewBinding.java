/*
 * Finds the item's contentTv TextView and stores it on the holder, which is how getContentTv has a
 * value to return. Utils fails immediately if the id is absent or the view is not a TextView.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class GameDetailCustomColumnAdapter$GameDetailCustomViewHolderViewHolder_ViewBinding implements Unbinder {
    public GameDetailCustomColumnAdapter$GameDetailCustomViewHolderViewHolder_ViewBinding(GameDetailCustomColumnAdapter.GameDetailCustomViewHolderViewHolder target, View view) {
        target.contentTv = Utils.findRequiredViewAsType(view, R.id.contentTv, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
