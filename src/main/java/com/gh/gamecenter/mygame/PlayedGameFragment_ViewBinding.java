/*
 * Binds PlayedGameFragment's empty-data TextView after the base list bindings.
 * findRequiredViewAsType throws if the id is missing or the view is not a TextView.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public class PlayedGameFragment_ViewBinding extends ListFragment_ViewBinding {
   public PlayedGameFragment_ViewBinding(PlayedGameFragment target, View source) {
      super(target, source);
      target.noDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'noDataTv'", TextView.class);
   }
}
