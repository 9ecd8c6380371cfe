/*
 * Abstract data-binding base for item_game_raiders, keeping content, title and time text views and
 * a plain View named line in public fields, with no bindable variables. The concrete subclass
 * finds these views and passes them to the protected constructor. inflate builds a new view tree
 * from the layout, bind wraps one already inflated, and both reach ViewDataBinding with this
 * layout ID.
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
 * Abstract binding for an info row. The divider argument is accepted but not kept as a field.
 */
public abstract class ItemGameRaidersBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  /**
   * Typed as a bare View, so only View-level operations such as visibility apply to it without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only by the subclass, and all four views are stored, including line.
   */
  protected ItemGameRaidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, View line, TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.line = line;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemGameRaidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameRaidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameRaidersBinding>inflateInternal(inflater, R.layout.item_game_raiders, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameRaidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameRaidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameRaidersBinding>inflateInternal(inflater, R.layout.item_game_raiders, null, false, component);
  }

  public static ItemGameRaidersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameRaidersBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from item_game_raiders, since the superclass selects the binding by
    // this layout ID.
    return (ItemGameRaidersBinding) bind(component, view, R.layout.item_game_raiders);
  }
}
