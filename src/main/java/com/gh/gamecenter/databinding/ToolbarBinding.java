/*
 * Abstract data-binding base for the reuse_toolbar layout. It exposes the title text, the Toolbar
 * and the RelativeLayout container. The bind and inflate overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call the
 * ViewDataBinding helpers, which return the concrete binding for this layout.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class ToolbarBinding extends ViewDataBinding {

  public final TextView title;
  public final Toolbar toolbar;
  public final RelativeLayout container;



  /**
   * The concrete subclass passes the three views it found. The local field count tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      Toolbar toolbar,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.toolbar = toolbar;
    this.container = container;
  }

  /**
   * Wraps a view that is already inflated. The view is expected to come from reuse_toolbar.
   */
  public static ToolbarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(View view, Object component) {
    return (ToolbarBinding)bind(component, view, R.layout.reuse_toolbar);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.reuse_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.reuse_toolbar, null, false, component);
  }
}
