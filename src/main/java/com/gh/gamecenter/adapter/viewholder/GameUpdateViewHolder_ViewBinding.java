/*
 * Looks up the five views of a GameUpdateViewHolder row by id, checks each against its declared
 * class and stores it in the holder; unbind nulls the same five fields.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class GameUpdateViewHolder_ViewBinding implements Unbinder {
    private GameUpdateViewHolder target;

  public GameUpdateViewHolder_ViewBinding(GameUpdateViewHolder target, View source) {
        this.target = target;
    // Any view at this id that is not a GameIconView fails the type check with
    // IllegalStateException.
    target.guIcon = Utils.findRequiredViewAsType(source, R.id.gu_item_iv_icon, "field 'guIcon'", GameIconView.class);
    target.guName = Utils.findRequiredViewAsType(source, R.id.gu_item_tv_name, "field 'guName'", TextView.class);
    target.guCurrent = Utils.findRequiredViewAsType(source, R.id.gu_item_tv_current, "field 'guCurrent'", TextView.class);
    target.guNew = Utils.findRequiredViewAsType(source, R.id.gu_item_tv_new, "field 'guNew'", TextView.class);
    target.guUpdate = Utils.findRequiredViewAsType(source, R.id.gu_item_btv_update, "field 'guUpdate'", TextView.class);
  }

    @Override
    public void unbind() {
        GameUpdateViewHolder target = this.target;
        // Once target is cleared, a repeated unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.guIcon = null;
        target.guName = null;
        target.guCurrent = null;
        target.guNew = null;
        target.guUpdate = null;
    }
}
