/*
 * Abstract data binding for the home_divider_item layout that exposes its ConstraintLayout root as
 * a field. The static bind and inflate overloads resolve the layout through ViewDataBinding, fall
 * back to the default binding component when none is passed, and return the concrete binding as
 * this type. It declares no variables, so the subclass has nothing to bind beyond the view itself.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class HomeDividerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected HomeDividerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static HomeDividerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDividerItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from home_divider_item.
    return (HomeDividerItemBinding)ViewDataBinding.bind(component, view, R.layout.home_divider_item);
  }

  @NonNull
  public static HomeDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDividerItemBinding>inflateInternal(inflater, R.layout.home_divider_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give an unattached root with no parent layout params.
    return ViewDataBinding.<HomeDividerItemBinding>inflateInternal(inflater, R.layout.home_divider_item, null, false, component);
  }
}
