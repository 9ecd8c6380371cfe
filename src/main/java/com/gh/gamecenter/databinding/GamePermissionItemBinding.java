/*
 * Abstract binding for the game_permission_item layout, exposing the row layout, its icon image
 * and the permission name text. The static bind overloads wrap a view that already exists, while
 * the inflate overloads create the view tree and its binding together. All of them reach
 * ViewDataBinding with this layout id. Those without a component argument pass DataBindingUtil's
 * default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class GamePermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView permissionNameTV;

  protected GamePermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout itemLayout, TextView permissionNameTV) {
    // The base class keeps the component, root and field count; the three views are stored here
    // for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.permissionNameTV = permissionNameTV;
  }

  @NonNull
  public static GamePermissionItemBinding bind(@NonNull View view) {
    // Uses the default component registered through DataBindingUtil.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamePermissionItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast is valid only for a view inflated from game_permission_item, because bind resolves
    // the binding from that layout id.
    return (GamePermissionItemBinding)bind(bindingComponent, view, R.layout.game_permission_item);
  }

  @NonNull
  public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the row is added to root; with a null root it stays detached.
    return ViewDataBinding.<GamePermissionItemBinding>inflateInternal(inflater, R.layout.game_permission_item, root, attachToRoot, component);
  }

  @NonNull
  public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<GamePermissionItemBinding>inflateInternal(inflater, R.layout.game_permission_item, null, false, component);
  }

  @Deprecated
  public static GamePermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamePermissionItemBinding) bind(component, view, R.layout.game_permission_item);
  }
}
