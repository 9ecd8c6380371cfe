/*
 * Writes the search EditText and TextView of a GameNewsSearchViewHolder from its row by id,
 * throwing IllegalStateException if either is missing or of another type, and nulls both on
 * unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsSearchViewHolder_ViewBinding implements Unbinder {
    private GameNewsSearchViewHolder target;

  public GameNewsSearchViewHolder_ViewBinding(GameNewsSearchViewHolder target, View source) {
        this.target = target;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.game_news_et_search, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.game_news_tv_search, "field 'searchTv'", TextView.class);
  }

    @Override
    public void unbind() {
        GameNewsSearchViewHolder target = this.target;
        // unbind works once: after target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchEt = null;
        target.searchTv = null;
    }
}
