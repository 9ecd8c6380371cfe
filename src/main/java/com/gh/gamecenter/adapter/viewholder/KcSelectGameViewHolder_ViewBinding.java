/*
 * Looks up the fourteen views of a KcSelectGameViewHolder row by id, checks each against its
 * field's class and writes it into the holder; unbind nulls exactly the fields assigned here, in
 * the same order, so the holder no longer references the row's views. The constructor must finish
 * before unbind, and unbind may run only once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class KcSelectGameViewHolder_ViewBinding implements Unbinder {
    private KcSelectGameViewHolder target;

  public KcSelectGameViewHolder_ViewBinding(KcSelectGameViewHolder target, View source) {
        this.target = target;
    // Lookups run in field order, so the first missing or mistyped view throws
    // IllegalStateException and the fields after it are never assigned, even though target was
    // already stored above.
    target.gameOrder = Utils.findRequiredViewAsType(source, R.id.select_game_order, "field 'gameOrder'", TextView.class);
    target.gameThumb = Utils.findRequiredViewAsType(source, R.id.select_game_thumb, "field 'gameThumb'", ImageView.class);
    target.gameNameAndSize = Utils.findRequiredViewAsType(source, R.id.select_game_nameAndsize, "field 'gameNameAndSize'", TextView.class);
    // The view with id select_game_btn must be a CheckBox or a subclass, since selectCB is typed
    // that way.
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.select_game_btn, "field 'selectCB'", CheckBox.class);
    target.gameDes = Utils.findRequiredViewAsType(source, R.id.select_game_des, "field 'gameDes'", TextView.class);
    target.gameSize = Utils.findRequiredViewAsType(source, R.id.select_game_size, "field 'gameSize'", TextView.class);
    target.gameProgressbar = Utils.findRequiredViewAsType(source, R.id.select_game_progressbar, "field 'gameProgressbar'", ProgressBar.class);
    target.gameLlInfo = Utils.findRequiredViewAsType(source, R.id.select_game_ll_info, "field 'gameLlInfo'", LinearLayout.class);
    target.downloadStatus = Utils.findRequiredViewAsType(source, R.id.select_status_btn, "field 'downloadStatus'", TextView.class);
    target.downloadPercentage = Utils.findRequiredViewAsType(source, R.id.download_percentage, "field 'downloadPercentage'", TextView.class);
    target.downloadSpeed = Utils.findRequiredViewAsType(source, R.id.select_download_speed, "field 'downloadSpeed'", TextView.class);
    target.sendOverIcon = Utils.findRequiredViewAsType(source, R.id.send_over_icon, "field 'sendOverIcon'", ImageView.class);
    // Both containers are checked as RelativeLayout, so changing either layout element to another
    // ViewGroup breaks binding here.
    target.selectGameRl = Utils.findRequiredViewAsType(source, R.id.select_game_rl, "field 'selectGameRl'", RelativeLayout.class);
    target.checkBoxRl = Utils.findRequiredViewAsType(source, R.id.select_game_cb_rl, "field 'checkBoxRl'", RelativeLayout.class);
  }

    @Override
    public void unbind() {
        // Copying target to a local lets the lines below null the holder's views after this
        // binding already marks itself unbound.
        KcSelectGameViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gameOrder = null;
        target.gameThumb = null;
        target.gameNameAndSize = null;
        target.selectCB = null;
        target.gameDes = null;
        target.gameSize = null;
        target.gameProgressbar = null;
        target.gameLlInfo = null;
        target.downloadStatus = null;
        target.downloadPercentage = null;
        target.downloadSpeed = null;
        target.sendOverIcon = null;
        target.selectGameRl = null;
        target.checkBoxRl = null;
    }
}
