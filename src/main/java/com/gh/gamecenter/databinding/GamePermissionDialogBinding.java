/*
 * Holds typed references to the permission dialog's title, subtitle, icon, description, confirm
 * button, permission list and container in the game_permission_dialog layout. Instances come from
 * the bind and inflate factories, which go through ViewDataBinding and use DataBindingUtil's
 * default component unless one is given. The factories produce the concrete subclass, which passes
 * the views to the protected constructor. No data variable is declared, so callers fill the views
 * directly.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public abstract class GamePermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final RelativeLayout container;

  /**
   * The parameter order is fixed; swapping two views of the same type, such as titleView and
   * subtitleView, would compile but bind the wrong view.
   */
  protected GamePermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, GameIconView iconView, TextView descView,
      TextView confirmView, View divider, View cancelView, RecyclerView permissionList,
      RelativeLayout container, ImageView closeView, TextView permissionListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.descView = descView;
    this.confirmView = confirmView;
    this.permissionList = permissionList;
    this.container = container;
  }

  /**
   * Binds an already inflated dialog view with the default component.
   */
  public static GamePermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given data binding component, passed as Object.
   */
  @Deprecated
  public static GamePermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamePermissionDialogBinding)bind(component, view, R.layout.game_permission_dialog);
  }

  @NonNull
  public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamePermissionDialogBinding>inflateInternal(inflater, R.layout.game_permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the dialog view goes.
    return ViewDataBinding.<GamePermissionDialogBinding>inflateInternal(inflater, R.layout.game_permission_dialog, null, false, component);
  }
}
