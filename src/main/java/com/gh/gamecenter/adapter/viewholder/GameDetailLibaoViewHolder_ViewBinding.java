/*
 * Connects a GameDetailLibaoViewHolder to its layout. The constructor looks up the gallery as a
 * RecyclerView and the open-list view as a RelativeLayout, and fails with an exception naming the
 * field if either is missing or mistyped. unbind clears both fields and throws if called again.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailLibaoViewHolder_ViewBinding implements Unbinder {
    private GameDetailLibaoViewHolder target;

    public GameDetailLibaoViewHolder_ViewBinding(GameDetailLibaoViewHolder target, View source) {
        this.target = target;

        target.libaoRv = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_libao_gallery, "field 'libaoRv'", RecyclerView.class);
        target.openList = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_open_list, "field 'openList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GameDetailLibaoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.libaoRv = null;
        target.openList = null;
    }
}
