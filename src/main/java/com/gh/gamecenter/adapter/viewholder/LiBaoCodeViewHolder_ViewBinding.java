/*
 * Binds the code and copy TextViews of a LiBaoCodeViewHolder by id, throwing IllegalStateException
 * if either is missing or not a TextView, and nulls both on unbind.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class LiBaoCodeViewHolder_ViewBinding implements Unbinder {
    private LiBaoCodeViewHolder target;

  public LiBaoCodeViewHolder_ViewBinding(LiBaoCodeViewHolder target, View source) {
        this.target = target;
    target.code = Utils.findRequiredViewAsType(source, R.id.libao_code_tv, "field 'code'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.libao_copy_btn, "field 'copy'", TextView.class);
  }

    @Override
    public void unbind() {
        LiBaoCodeViewHolder target = this.target;
        // A null target here means the bindings were already cleared, so a second unbind fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.code = null;
        target.copy = null;
    }
}
