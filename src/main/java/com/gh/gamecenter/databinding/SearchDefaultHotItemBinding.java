/*
 * Declares the binding for the search_default_hot_item layout. It holds the icon, index, label
 * image and keyword views, keeps the HotSearch variable that a subclass's setHotSearch fills, and
 * offers static bind and inflate entry points. Each public overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands the layout id to
 * ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;

import android.widget.ImageView;
public abstract class SearchDefaultHotItemBinding extends ViewDataBinding {
  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final TextView keywordView;


  /**
   * getHotSearch returns this field, so it reads null until setHotSearch has stored a value.
   */
  protected SettingsEntity.HotSearch mHotSearch;

  /**
   * The subclass passes the views it looked up in this parameter order. _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  protected SearchDefaultHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView icon, TextView index, ImageView labelIv, TextView keywordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.index = index;
    this.labelIv = labelIv;
    this.keywordView = keywordView;
  }

  public abstract void setHotSearch(@Nullable SettingsEntity.HotSearch hotSearch);

  public static SearchDefaultHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDefaultHotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding; the cast relies on the view having been inflated
    // from search_default_hot_item.
    return (SearchDefaultHotItemBinding)bind(component, view, R.layout.search_default_hot_item);
  }
  @Nullable
  public com.gh.gamecenter.entity.SettingsEntity.HotSearch getHotSearch() {
    return mHotSearch;
  }

  @NonNull
  public static SearchDefaultHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDefaultHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When root is given, it also
    // supplies the layout parameters.
    return ViewDataBinding.<SearchDefaultHotItemBinding>inflateInternal(inflater, R.layout.search_default_hot_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchDefaultHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDefaultHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SearchDefaultHotItemBinding>inflateInternal(inflater, R.layout.search_default_hot_item, null, false, component);
  }
}
