package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Abstract binding for game_permission_item with three views exposed as fields.
 */
public abstract class GamePermissionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView titleText;

  protected GamePermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout itemLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static GamePermissionItemBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamePermissionItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast fails if the view's layout is not game_permission_item.
    return (GamePermissionItemBinding)bind(bindingComponent, view, R.layout.game_permission_item);
  }
}
