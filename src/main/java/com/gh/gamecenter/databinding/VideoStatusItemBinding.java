package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Row that embeds a VideoItemBinding for the tile and adds a status label.
 */
public abstract class VideoStatusItemBinding extends ViewDataBinding {
  public final VideoItemBinding videoItem;

  public final TextView statusText;

  protected VideoStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoItemBinding videoItem, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoItem = videoItem;
    // Registering the included binding makes this binding's pending and executed bindings include
    // the inner tile.
    setContainedBinding(this.videoItem);
    this.statusText = statusText;
  }

  public static VideoStatusItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through untyped; the single-argument bind uses the default
   * component.
   */
  @Deprecated
  public static VideoStatusItemBinding bind(View view, Object component) {
    return (VideoStatusItemBinding)bind(component, view, R.layout.video_status_item);
  }
}
