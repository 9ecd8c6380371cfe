/*
 * Binds the holder's listTypeTv to the row's TextView by id, failing with IllegalStateException if
 * that view is absent or not a TextView, and nulls it on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsTypeViewHolder_ViewBinding implements Unbinder {
    private GameNewsTypeViewHolder target;

  public GameNewsTypeViewHolder_ViewBinding(GameNewsTypeViewHolder target, View source) {
        this.target = target;
    target.listTypeTv = Utils.findRequiredViewAsType(source, R.id.game_news_type_list_tv_type, "field 'listTypeTv'", TextView.class);
  }

    @Override
    public void unbind() {
        GameNewsTypeViewHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listTypeTv = null;
    }
}
