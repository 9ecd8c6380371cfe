package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
/**
 * Binding base for the kaifu_detail_item_row layout, holding its four variables for subclasses.
 */
public abstract class KaifuDetailItemRowBinding extends ViewDataBinding {
  protected ServerCalendarEntity mEntity;
  protected java.lang.Boolean mVisibleFlag;
  protected java.lang.Boolean mNameFlag;
  protected java.lang.Boolean mSelectedFlag;

  protected KaifuDetailItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds an existing view using the default binding component.
   *
   * @param view The view that contains the layout to be bound
   * @return The binding for the passed in View
   */
  public static KaifuDetailItemRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view using the given binding component.
   *
   * @param view The view that contains the layout to be bound
   * @param bindingComponent The bindings to use
   * @return The binding for the passed in View
   */
  @Deprecated
  public static KaifuDetailItemRowBinding bind(View view, Object bindingComponent) {
    return (KaifuDetailItemRowBinding)bind(bindingComponent, view, R.layout.kaifu_detail_item_row);
  }

  public abstract void setEntity(ServerCalendarEntity Entity);

  public abstract void setVisibleFlag(java.lang.Boolean VisibleFlag);

  public abstract void setNameFlag(java.lang.Boolean NameFlag);

  public abstract void setSelectedFlag(java.lang.Boolean SelectedFlag);
  @Nullable
  public ServerCalendarEntity getEntity() {
    return mEntity;
  }

  @Nullable
  public java.lang.Boolean getSelectedFlag() {
    return mSelectedFlag;
  }

  @Nullable
  public java.lang.Boolean getNameFlag() {
    return mNameFlag;
  }

  @Nullable
  public java.lang.Boolean getVisibleFlag() {
    return mVisibleFlag;
  }

  @NonNull
  public static KaifuDetailItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuDetailItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KaifuDetailItemRowBinding>inflateInternal(inflater, R.layout.kaifu_detail_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static KaifuDetailItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuDetailItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KaifuDetailItemRowBinding>inflateInternal(inflater, R.layout.kaifu_detail_item_row, null, false, component);
  }
}
