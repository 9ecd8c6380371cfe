/*
 * Stores the row's game_news_type_list view, checked to be a RecyclerView, into the holder's
 * typeList field, and clears that field on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsTypeListViewHolder_ViewBinding implements Unbinder {
    private GameNewsTypeListViewHolder target;

  public GameNewsTypeListViewHolder_ViewBinding(GameNewsTypeListViewHolder target, View source) {
        this.target = target;
    target.typeList = Utils.findRequiredViewAsType(source, R.id.game_news_type_list, "field 'typeList'", RecyclerView.class);
  }

    @Override
    public void unbind() {
        GameNewsTypeListViewHolder target = this.target;
        // Clearing target before the field makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.typeList = null;
    }
}
