/*
 * Abstract binding that exposes an icon ImageView and a name TextView from forum_welfare_item and
 * has no variables. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with that layout id. The ones without a component pass DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
public abstract class IconLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView welfareName;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView welfareName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.welfareName = welfareName;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot is passed on unchanged, so with true the inflated view is added to root.
    return ViewDataBinding.<IconLabelBinding>inflateInternal(inflater, R.layout.forum_welfare_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the item comes back detached.
    return ViewDataBinding.<IconLabelBinding>inflateInternal(inflater, R.layout.forum_welfare_item, null, false, component);
  }

  public static IconLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // This three-argument call resolves to the inherited ViewDataBinding.bind, not the
    // two-argument overload here, and the cast assumes the view came from forum_welfare_item.
    return (IconLabelBinding) bind(component, view, R.layout.forum_welfare_item);
  }
}
