/*
 * Fills the seven view fields of a LibaoDetailTopViewHolder from its row by id and nulls them on
 * unbind; each lookup throws IllegalStateException if the id is absent or the view has the wrong
 * class.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class LibaoDetailTopViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailTopViewHolder target;

  public LibaoDetailTopViewHolder_ViewBinding(LibaoDetailTopViewHolder target, View source) {
        this.target = target;
    target.libaoName = Utils.findRequiredViewAsType(source, R.id.libaodetail_name, "field 'libaoName'", TextView.class);
    target.libaoDes = Utils.findRequiredViewAsType(source, R.id.libaodetail_des, "field 'libaoDes'", TextView.class);
    target.libaoGameName = Utils.findRequiredViewAsType(source, R.id.libaodetail_game_name, "field 'libaoGameName'", TextView.class);
    target.libaoCopyBtn = Utils.findRequiredViewAsType(source, R.id.libaodetail_copy_btn, "field 'libaoCopyBtn'", TextView.class);
    // libaoGameIcon must be a GameIconView, not merely any view.
    target.libaoGameIcon = Utils.findRequiredViewAsType(source, R.id.libaodetail_game_icon, "field 'libaoGameIcon'", GameIconView.class);
    // libaoCodeRv must be a RecyclerView or a subclass at that id.
    target.libaoCodeRv = Utils.findRequiredViewAsType(source, R.id.libaodetail_libaocode_rv, "field 'libaoCodeRv'", RecyclerView.class);
    // line is bound as a plain View, so any view type with id line passes.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

    @Override
    public void unbind() {
        LibaoDetailTopViewHolder target = this.target;
        // Once target is null, a second unbind throws rather than repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.libaoName = null;
        target.libaoDes = null;
        target.libaoGameName = null;
        target.libaoCopyBtn = null;
        target.libaoGameIcon = null;
        target.libaoCodeRv = null;
        target.line = null;
    }
}
