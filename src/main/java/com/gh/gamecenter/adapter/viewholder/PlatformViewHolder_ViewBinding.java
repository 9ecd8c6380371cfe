/*
 * Assigns the seven view fields of a PlatformViewHolder from the row view and clears them on
 * unbind. The constructor does the lookups; unbind runs once and throws if called again.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class PlatformViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; that null is the signal that bindings
   * are already cleared.
   */
  private PlatformViewHolder target;

  public PlatformViewHolder_ViewBinding(PlatformViewHolder target, View source) {
    this.target = target;

    // Every lookup in this constructor is optional. A layout lacking any of these ids leaves that
    // field null instead of throwing, so users of the holder must null-check before touching a
    // view.
    target.mDownloadItemTvName = Utils.findOptionalViewAsType(source, R.id.download_item_tv_name, "field 'mDownloadItemTvName'", TextView.class);
    target.mDownloadItemProgressbar = Utils.findOptionalViewAsType(source, R.id.download_item_progressbar, "field 'mDownloadItemProgressbar'", ProgressBar.class);
    target.mDownloadItemTvStatus = Utils.findOptionalViewAsType(source, R.id.download_item_tv_status, "field 'mDownloadItemTvStatus'", TextView.class);
    // The found view is cast to SimpleDraweeView. A view of another type under this id throws
    // rather than yielding null.
    target.mDownloadItemIvPic = Utils.findOptionalViewAsType(source, R.id.download_item_iv_pic, "field 'mDownloadItemIvPic'", SimpleDraweeView.class);
    target.mDownloadItemTvHint = Utils.findOptionalViewAsType(source, R.id.download_item_tv_hint, "field 'mDownloadItemTvHint'", TextView.class);
    target.mDownloadItemOpenCollection = Utils.findOptionalViewAsType(source, R.id.download_item_open_collection, "field 'mDownloadItemOpenCollection'", ImageView.class);
    target.mDownloadItemColseCollection = Utils.findOptionalViewAsType(source, R.id.download_item_colse_collection, "field 'mDownloadItemColseCollection'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlatformViewHolder target = this.target;
    // A repeated unbind stops here with an IllegalStateException instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadItemTvName = null;
    target.mDownloadItemProgressbar = null;
    target.mDownloadItemTvStatus = null;
    target.mDownloadItemIvPic = null;
    target.mDownloadItemTvHint = null;
    target.mDownloadItemOpenCollection = null;
    target.mDownloadItemColseCollection = null;
  }
}
