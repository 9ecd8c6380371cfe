package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsTypeListViewHolder_ViewBinding implements Unbinder {
  /**
   * The view with this id must be a RecyclerView or a subclass, or the lookup throws.
   */
  public GameNewsTypeListViewHolder_ViewBinding(GameNewsTypeListViewHolder target, View source) {
    target.typeList = Utils.findRequiredViewAsType(source, R.id.game_news_type_list, "field 'typeList'", RecyclerView.class);
  }
}
