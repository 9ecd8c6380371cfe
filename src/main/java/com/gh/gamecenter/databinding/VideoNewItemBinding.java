package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.ghyx.game.R;

/**
 * Binding for R.layout.video_new_item. The avatarLayout argument is accepted but not stored.
 */
public abstract class VideoNewItemBinding extends ViewDataBinding {
  public final TextView playCountText;

  public final ConstraintLayout itemContainer;

  public final SimpleDraweeView coverImage;

  public final SimpleDraweeView avatarImage;

  public final TextView subtitleText;

  public final TextView authorText;

  public final TextView durationText;

  public final TextView titleText;

  protected MyVideoEntity mVideoEntity;

  /**
   * Two ConstraintLayout and several TextView parameters sit side by side, so a reordered call
   * still compiles but binds the wrong views.
   */
  protected VideoNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, ConstraintLayout itemContainer, TextView titleText,
      TextView subtitleText, SimpleDraweeView avatarImage, ConstraintLayout avatarLayout,
      TextView playCountText, TextView durationText, TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.playCountText = playCountText;
    this.durationText = durationText;
    this.authorText = authorText;
  }

  /**
   * The subclass keeps the value in mVideoEntity and requests a rebind.
   */
  public abstract void setVideoEntity(MyVideoEntity videoEntity);

  public static VideoNewItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoNewItemBinding bind(View view, Object component) {
    // The cast is valid only for roots inflated from video_new_item.
    return (VideoNewItemBinding)ViewDataBinding.bind(component, view, R.layout.video_new_item);
  }
}
