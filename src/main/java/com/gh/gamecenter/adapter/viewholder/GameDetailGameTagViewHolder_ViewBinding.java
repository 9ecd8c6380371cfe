/*
 * Connects a GameDetailGameTagViewHolder to its layout. The constructor looks up the tag list by
 * id as a RecyclerView, failing with an exception naming the field if it is missing or of another
 * type. unbind clears the field once and throws on a second call.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailGameTagViewHolder_ViewBinding implements Unbinder {
    private GameDetailGameTagViewHolder target;

    public GameDetailGameTagViewHolder_ViewBinding(GameDetailGameTagViewHolder target, View source) {
        this.target = target;

        target.gametagRv = Utils.findRequiredViewAsType(source, R.id.gamedetail_gametag_rv, "field 'gametagRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameDetailGameTagViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gametagRv = null;
    }
}
