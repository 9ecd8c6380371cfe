/*
 * Abstract binding for a blank divider row whose only field is its ConstraintLayout container.
 * Static inflate and bind methods create it from the divider layout or wrap an existing view,
 * using DataBindingUtil's default component unless one is passed.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBlankDividerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;


  /**
   * The concrete class passes the container in, taking it from slot 0, which is the root itself.
   */
  protected ItemBlankDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ItemBlankDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlankDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ItemBlankDividerBinding>inflateInternal(inflater, R.layout.item_blank_divider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlankDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlankDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBlankDividerBinding>inflateInternal(inflater, R.layout.item_blank_divider, null, false, component);
  }

  public static ItemBlankDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlankDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the divider layout; the result is cast to this type.
    return (ItemBlankDividerBinding) bind(component, view, R.layout.item_blank_divider);
  }
}
