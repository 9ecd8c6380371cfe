/*
 * Wires the two public views of a suggestion-type holder from a source view, and clears them again
 * on unbind.
 */
package com.gh.gamecenter.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class SuggestTypeViewHolder_ViewBinding implements Unbinder {
  private SuggestTypeViewHolder target;

  public SuggestTypeViewHolder_ViewBinding(SuggestTypeViewHolder target, View source) {
    this.target = target;

    // These are optional lookups, so a layout without one of these ids leaves that field null
    // instead of throwing.
    target.icon = Utils.findOptionalViewAsType(source, R.id.suggest_type_icon, "field \'icon\'", ImageView.class);
    target.type = Utils.findOptionalViewAsType(source, R.id.suggest_type_tv, "field \'type\'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestTypeViewHolder target = this.target;
    // A second call to unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.type = null;
  }
}
