/*
 * Declares the binding for the custom column item layout: a single TextView field plus static
 * factories, with no variables, so it offers only typed access to contentTv. Every inflate and
 * bind overload resolves to the gamedetail_item_custom_column_item layout. The overloads that take
 * no component fall back to the default binding component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GamedetailItemCustomColumnItemBinding extends ViewDataBinding {
    // views
    public final TextView contentTv;

    /**
     * The text view comes from the subclass's slot lookup and is stored once.
     */
    protected GamedetailItemCustomColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
    }

  @NonNull
  public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemCustomColumnItemBinding>inflateInternal(inflater, R.layout.gamedetail_item_custom_column_item, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<GamedetailItemCustomColumnItemBinding>inflateInternal(inflater, R.layout.gamedetail_item_custom_column_item, null, false, component);
  }

  public static GamedetailItemCustomColumnItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemCustomColumnItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this item layout.
    return (GamedetailItemCustomColumnItemBinding) bind(component, view, R.layout.gamedetail_item_custom_column_item);
  }
}
