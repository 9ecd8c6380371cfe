/*
 * Base data binding for the item_game_detail_latest_service layout. The concrete subclass passes
 * in a service-name text view and a time text view, and each is exposed as a public field. The
 * static inflate and bind overloads without a component fill in DataBindingUtil's default
 * component. They then forward to the deprecated overloads, which call the library with
 * R.layout.item_game_detail_latest_service.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Two-column text row; both views are required and set only once, in the constructor.
 */
public abstract class ItemGameDetailLatestServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView serviceNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * serviceNameTv and timeTv are assigned in argument order. _bindingComponent and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ItemGameDetailLatestServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView serviceNameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceNameTv = serviceNameTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot follow the LayoutInflater contract. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemGameDetailLatestServiceBinding>inflateInternal(inflater, R.layout.item_game_detail_latest_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached row, for callers that attach it themselves.
    return ViewDataBinding.<ItemGameDetailLatestServiceBinding>inflateInternal(inflater, R.layout.item_game_detail_latest_service, null, false, component);
  }

  public static ItemGameDetailLatestServiceBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailLatestServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (ItemGameDetailLatestServiceBinding) bind(component, view, R.layout.item_game_detail_latest_service);
  }
}
