/*
 * Fills the seven view fields of a LibaoNormalViewHolder from its row by id and nulls them again
 * on unbind, which may run only once per binding.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class LibaoNormalViewHolder_ViewBinding implements Unbinder {
    private LibaoNormalViewHolder target;

  public LibaoNormalViewHolder_ViewBinding(LibaoNormalViewHolder target, View source) {
        this.target = target;
    target.libaoName = Utils.findRequiredViewAsType(source, R.id.libao_name, "field 'libaoName'", TextView.class);
    target.libaoDes = Utils.findRequiredViewAsType(source, R.id.libao_des, "field 'libaoDes'", TextView.class);
    target.libaoGameName = Utils.findRequiredViewAsType(source, R.id.libao_game_name, "field 'libaoGameName'", TextView.class);
    // The holder's two-argument constructor calls setOnClickListener on libaoBtnStatus, so this
    // assignment has to happen before that call.
    target.libaoBtnStatus = Utils.findRequiredViewAsType(source, R.id.libao_btn_status, "field 'libaoBtnStatus'", TextView.class);
    target.libaoGameIcon = Utils.findRequiredViewAsType(source, R.id.libao_game_icon, "field 'libaoGameIcon'", GameIconView.class);
    target.expiresTime = Utils.findRequiredViewAsType(source, R.id.expiresTime, "field 'expiresTime'", TextView.class);
    // moreIv must be an ImageView or a subclass at the moreIv id; expiresTime above must be a
    // TextView.
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
  }

    @Override
    public void unbind() {
        LibaoNormalViewHolder target = this.target;
        // A null target means unbind already ran, so the second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.libaoName = null;
        target.libaoDes = null;
        target.libaoGameName = null;
        target.libaoBtnStatus = null;
        target.libaoGameIcon = null;
        target.expiresTime = null;
        target.moreIv = null;
    }
}
