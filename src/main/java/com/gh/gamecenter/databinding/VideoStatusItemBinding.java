/*
 * Abstract binding for the video_status_item layout, which combines an included VideoItemBinding
 * with a status text view. Its bind and inflate helpers build the concrete binding through
 * ViewDataBinding, using the default DataBindingComponent unless one is passed.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class VideoStatusItemBinding extends ViewDataBinding {
  /**
   * Binding of the included video tile, built together with this one.
   */
  public final VideoItemBinding videoItem;

  /**
   * Text view showing the video's status.
   */
  public final TextView statusText;

  protected VideoStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoItemBinding videoItem, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoItem = videoItem;
    // Registers the included binding as a child, so running this binding's pending bindings also
    // runs the child's.
    setContainedBinding(this.videoItem);
    this.statusText = statusText;
  }

  /**
   * The view must be the root of a video_status_item layout, because the result is cast to this
   * type.
   */
  public static VideoStatusItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoStatusItemBinding bind(View view, Object component) {
    return (VideoStatusItemBinding)bind(component, view, R.layout.video_status_item);
  }

  @NonNull
  public static VideoStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed to inflation unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoStatusItemBinding>inflateInternal(inflater, R.layout.video_status_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation uses a null root and attachToRoot false, so the view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoStatusItemBinding>inflateInternal(inflater, R.layout.video_status_item, null, false, component);
  }
}
