/*
 * Connects a GameDownloadViewHolder to its row: the constructor finds eight views in source by id
 * and stores them in the holder's fields, and unbind sets those same fields back to null. The
 * constructor must run first, and unbind succeeds only once per binding.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class GameDownloadViewHolder_ViewBinding implements Unbinder {
    private GameDownloadViewHolder target;

  public GameDownloadViewHolder_ViewBinding(GameDownloadViewHolder target, View source) {
        this.target = target;
    // Each lookup throws IllegalStateException when source has no view with that id or the view is
    // not an instance of the given class; the quoted text names the field in that message.
    target.dmIcon = Utils.findRequiredViewAsType(source, R.id.dm_item_iv_icon, "field 'dmIcon'", GameIconView.class);
    target.dmTitle = Utils.findRequiredViewAsType(source, R.id.dm_item_tv_title, "field 'dmTitle'", TextView.class);
    target.dmDownloads = Utils.findRequiredViewAsType(source, R.id.dm_item_tv_downloads, "field 'dmDownloads'", TextView.class);
    target.dmDelete = Utils.findRequiredViewAsType(source, R.id.dm_item_iv_delete, "field 'dmDelete'", ImageView.class);
    target.dmSpeed = Utils.findRequiredViewAsType(source, R.id.dm_item_tv_speed, "field 'dmSpeed'", TextView.class);
    target.dmProgressbar = Utils.findRequiredViewAsType(source, R.id.dm_item_progressbar, "field 'dmProgressbar'", ProgressBar.class);
    target.dmStartorpause = Utils.findRequiredViewAsType(source, R.id.dm_item_tv_startorpause, "field 'dmStartorpause'", TextView.class);
    // unzipFailureHint is bound as a plain View, so only its presence is checked, not its type.
    target.unzipFailureHint = Utils.findRequiredView(source, R.id.unzip_failure_hint, "field 'unzipFailureHint'");
  }

    @Override
    public void unbind() {
        GameDownloadViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.dmIcon = null;
        target.dmTitle = null;
        target.dmDownloads = null;
        target.dmDelete = null;
        target.dmSpeed = null;
        target.dmProgressbar = null;
        target.dmStartorpause = null;
        target.unzipFailureHint = null;
    }
}
