/*
 * Abstract binding for the video_draft_item layout that exposes its cover image and status text.
 * The inflate and bind helpers build the concrete binding through ViewDataBinding, using the
 * default DataBindingComponent unless one is passed.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoDraftItemBinding extends ViewDataBinding {
  /**
   * Cover image view of the draft row.
   */
  public final SimpleDraweeView cover;

  /**
   * Text view showing the draft's status.
   */
  public final TextView status;

  protected VideoDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView cover, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.status = status;
  }

  @NonNull
  public static VideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed to inflation unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoDraftItemBinding>inflateInternal(inflater, R.layout.video_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation uses a null root and attachToRoot false, so the view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoDraftItemBinding>inflateInternal(inflater, R.layout.video_draft_item, null, false, component);
  }

  /**
   * The view must be the root of a video_draft_item layout, because the result is cast to this
   * type.
   */
  public static VideoDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoDraftItemBinding) bind(component, view, R.layout.video_draft_item);
  }
}
