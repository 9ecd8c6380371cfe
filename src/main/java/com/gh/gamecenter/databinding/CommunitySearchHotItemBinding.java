/*
 * Abstract binding for the community_search_hot_item row that exposes the rank, hot word and heat
 * text views and declares setters for the hot-search entry and its position, which a concrete
 * subclass must implement. Each bind and inflate overload without a component forwards to a
 * component-taking one using DataBindingUtil.getDefaultComponent(), and those delegate to
 * ViewDataBinding with the fixed layout id, so every factory yields a view of the same layout.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.ghyx.game.R;

public abstract class CommunitySearchHotItemBinding extends ViewDataBinding {
  public final TextView tvRank;

  public final TextView tvHotWord;

  public final TextView tvHeat;

  protected CommunityHotSearch mHotSearch;

  /**
   * Boxed Integer, so getPosition can return null before any position is bound.
   */
  protected Integer mPosition;

  protected CommunitySearchHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRank, TextView tvHotWord, TextView tvHeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRank = tvRank;
    this.tvHotWord = tvHotWord;
    this.tvHeat = tvHeat;
  }

  public abstract void setHotSearch(CommunityHotSearch hotSearch);

  public abstract void setPosition(Integer position);

  public static CommunitySearchHotItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunitySearchHotItemBinding bind(View view, Object component) {
    return (CommunitySearchHotItemBinding)ViewDataBinding.bind(component, view, R.layout.community_search_hot_item);
  }
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public CommunityHotSearch getHotSearch() {
    return mHotSearch;
  }

  @NonNull
  public static CommunitySearchHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchHotItemBinding>inflateInternal(inflater, R.layout.community_search_hot_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchHotItemBinding>inflateInternal(inflater, R.layout.community_search_hot_item, null, false, component);
  }
}
