/*
 * Fills the four view fields of a GameLibaoGalleryViewHolder from its row by id and nulls them on
 * unbind. libaoBtn must already be set when the holder's constructor calls setOnClickListener on
 * it, so this binding has to run within that constructor's super call.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameLibaoGalleryViewHolder_ViewBinding implements Unbinder {
    private GameLibaoGalleryViewHolder target;

  public GameLibaoGalleryViewHolder_ViewBinding(GameLibaoGalleryViewHolder target, View source) {
        this.target = target;
    target.libaoName = Utils.findRequiredViewAsType(source, R.id.gamedetail_libao_name, "field 'libaoName'", TextView.class);
    target.libaoDes = Utils.findRequiredViewAsType(source, R.id.gamedetail_libao_des, "field 'libaoDes'", TextView.class);
    target.libaoBtn = Utils.findRequiredViewAsType(source, R.id.gamedetail_libao_btn, "field 'libaoBtn'", TextView.class);
    // libaoItem is bound as a plain View, so any view type with that id is accepted.
    target.libaoItem = Utils.findRequiredView(source, R.id.gamedetail_libao_item, "field 'libaoItem'");
  }

    @Override
    public void unbind() {
        GameLibaoGalleryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.libaoName = null;
        target.libaoDes = null;
        target.libaoBtn = null;
        target.libaoItem = null;
    }
}
