/*
 * Exposes four views of the video_verify_item layout: an ImageView named more, a cover image, and
 * status and title text views. No data variable is declared, so the views are set directly after
 * bind wraps an existing row or an inflate overload creates one. Each path goes through
 * ViewDataBinding with the layout id.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class VideoVerifyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView more;

  @NonNull
  public final SimpleDraweeView videoCover;

  @NonNull
  public final TextView videoStatus;

  @NonNull
  public final TextView videoTitle;

  /**
   * videoStatus and videoTitle are both TextViews, so only the parameter order keeps them apart;
   * swapped arguments would compile.
   */
  protected VideoVerifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView more, SimpleDraweeView videoCover, TextView videoStatus, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.videoCover = videoCover;
    this.videoStatus = videoStatus;
    this.videoTitle = videoTitle;
  }

    public static VideoVerifyItemBinding bind(View view) {
        // Uses the default component set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoVerifyItemBinding bind(View view, Object component) {
        // The view must be the root of an inflated video_verify_item layout.
        return (VideoVerifyItemBinding)bind(component, view, R.layout.video_verify_item);
    }

  @NonNull
  public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the row is added to root. With false, root is used only for layout
    // params.
    return ViewDataBinding.<VideoVerifyItemBinding>inflateInternal(inflater, R.layout.video_verify_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so parent-derived layout params are not applied.
    return ViewDataBinding.<VideoVerifyItemBinding>inflateInternal(inflater, R.layout.video_verify_item, null, false, component);
  }
}
