package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Binds the single label. It throws if the id is missing from source or the view is not a
   * TextView.
   */
  public GameNewsTypeViewHolder_ViewBinding(GameNewsTypeViewHolder target, View source) {
    target.listTypeTv = Utils.findRequiredViewAsType(source, R.id.game_news_type_list_tv_type, "field 'listTypeTv'", TextView.class);
  }
}
