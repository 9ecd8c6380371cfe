/*
 * Abstract data binding for the dialog_welcome layout. A subclass passes a close icon, an icon and
 * a wrap-content image view to the constructor, and it implements setWelcome to bind a
 * WelcomeDialogEntity. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.dialog_welcome, and the shorter ones supply DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.entity.WelcomeDialogEntity;

public abstract class WelcomeDialogBinding extends ViewDataBinding {
  public final ImageView closeIv;

  public final ImageView iconIv;

  public final WrapContentDraweeView imageView;

  /**
   * Field for the subclass's setWelcome; getWelcome returns it, and it is null until set.
   */
  protected WelcomeDialogEntity mWelcome;

  protected WelcomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView iconIv, WrapContentDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.imageView = imageView;
  }

  public abstract void setWelcome(WelcomeDialogEntity welcome);
  @Nullable
  public com.gh.gamecenter.entity.WelcomeDialogEntity getWelcome() {
    return mWelcome;
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeDialogBinding>inflateInternal(inflater, R.layout.dialog_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return ViewDataBinding.<WelcomeDialogBinding>inflateInternal(inflater, R.layout.dialog_welcome, null, false, component);
  }

  public static WelcomeDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_welcome tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding registered for
    // R.layout.dialog_welcome.
    return (WelcomeDialogBinding) bind(component, view, R.layout.dialog_welcome);
  }
}
