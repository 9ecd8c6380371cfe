/*
 * Base data binding for the item_game_detail_big_event layout. The concrete subclass passes in the
 * content and time text views, and each is kept in a public final field. The static inflate and
 * bind overloads without a component fill in DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which call the library with
 * R.layout.item_game_detail_big_event.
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
 * Two-text binding with no variables. Callers set both TextViews directly.
 */
public abstract class ItemGameDetailBigEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Each view argument goes to its field. _bindingComponent and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected ItemGameDetailBigEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot follow the LayoutInflater contract. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemGameDetailBigEventBinding>inflateInternal(inflater, R.layout.item_game_detail_big_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached view.
    return ViewDataBinding.<ItemGameDetailBigEventBinding>inflateInternal(inflater, R.layout.item_game_detail_big_event, null, false, component);
  }

  public static ItemGameDetailBigEventBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailBigEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (ItemGameDetailBigEventBinding) bind(component, view, R.layout.item_game_detail_big_event);
  }
}
