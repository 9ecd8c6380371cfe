package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Holds the four named views of the gallery video item for callers to fill in from code.
 */
public abstract class GalleryVideoItemBinding extends androidx.databinding.ViewDataBinding {
  public final com.facebook.drawee.view.SimpleDraweeView screenshotItemIv;
  public final android.widget.TextView usernameTv;
  public final android.widget.TextView videoTitleTv;
  public final android.widget.TextView voteCountTv;
  /**
   * The view arguments arrive in constructor order, not in their slot order in the bindings array.
   */
  protected GalleryVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.facebook.drawee.view.SimpleDraweeView screenshotItemIv, android.widget.TextView usernameTv, android.widget.TextView videoTitleTv
      , android.widget.TextView voteCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenshotItemIv = screenshotItemIv;
    this.usernameTv = usernameTv;
    this.videoTitleTv = videoTitleTv;
    this.voteCountTv = voteCountTv;
  }
}
