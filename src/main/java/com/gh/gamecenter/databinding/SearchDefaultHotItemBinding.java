package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;

/**
 * Binding for search_default_hot_item, showing one hot search entry's name.
 */
public abstract class SearchDefaultHotItemBinding extends ViewDataBinding {

  /**
   * Written only by setHotSearch in the subclass; null until set.
   */
  protected SettingsEntity.HotSearch mHotSearch;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  protected SearchDefaultHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView icon, TextView index, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.index = index;
    this.name = name;
  }

  public abstract void setHotSearch(@Nullable SettingsEntity.HotSearch hotSearch);

  public static SearchDefaultHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDefaultHotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from search_default_hot_item.
    return (SearchDefaultHotItemBinding)bind(component, view, R.layout.search_default_hot_item);
  }
}
