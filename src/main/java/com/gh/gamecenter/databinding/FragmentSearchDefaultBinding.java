/*
 * Declares the abstract binding for the default search screen. It holds two flexbox areas inside
 * height-limited containers, a hot title, and an association list with an empty-state text. Five
 * nullable Boolean flags for hot, history, category, association and hot-tag visibility live in
 * protected fields. Getters read those fields back, while the setters are abstract and left to a
 * subclass. The factories resolve to ViewDataBinding.bind or inflateInternal with
 * fragment_search_default, using the default component when none is given.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.LimitHeightLinearLayout;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
public abstract class FragmentSearchDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyTitleTv;

  @NonNull
  public final FlexboxLayout historyContainer;

  @NonNull
  public final LimitHeightLinearLayout historyLayout;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final RecyclerView associationRecyclerView;

  @NonNull
  public final FlexboxLayout hotTagFlexbox;

  @NonNull
  public final LimitHeightLinearLayout hotTagFlexContainer;

  @NonNull
  public final TextView hotTagTitleTv;

  @NonNull
  public final TextView associationEmptyTv;

  /**
   * These flags are boxed Booleans, so each starts as null rather than false, and its getter
   * returns null until a setter stores a value.
   */
  protected Boolean mHotVisible;

  protected Boolean mHistoryVisible;

  protected Boolean mCategoryVisible;

  @Nullable
  protected Boolean mAssociationVisible;

  @Nullable
  protected Boolean mHotTagVisible;

  protected FragmentSearchDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView historyTitleTv, FlexboxLayout historyContainer, LimitHeightLinearLayout historyLayout,
      TextView hotTitle, RecyclerView associationRecyclerView, FlexboxLayout hotTagFlexbox,
      LimitHeightLinearLayout hotTagFlexContainer, TextView hotTagTitleTv,
      TextView associationEmptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleTv = historyTitleTv;
    this.historyContainer = historyContainer;
    this.historyLayout = historyLayout;
    this.hotTitle = hotTitle;
    this.associationRecyclerView = associationRecyclerView;
    this.hotTagFlexbox = hotTagFlexbox;
    this.hotTagFlexContainer = hotTagFlexContainer;
    this.hotTagTitleTv = hotTagTitleTv;
    this.associationEmptyTv = associationEmptyTv;
  }

  /**
   * The getters read only the m-fields, so a subclass setter has to store its argument there for
   * the getter to see it.
   */
  public abstract void setHotVisible(Boolean hotVisible);

  public abstract void setHistoryVisible(Boolean historyVisible);

  public abstract void setCategoryVisible(Boolean categoryVisible);

  /**
   * Uses DataBindingUtil's default component; the deprecated overload below takes an explicit one.
   */
  public static FragmentSearchDefaultBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchDefaultBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from fragment_search_default.
    return (FragmentSearchDefaultBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_default);
  }
  @Nullable
  public Boolean getAssociationVisible() {
    return mAssociationVisible;
  }

  public abstract void setAssociationVisible(@Nullable Boolean associationVisible);

  @Nullable
  public Boolean getHotTagVisible() {
    return mHotTagVisible;
  }

  public abstract void setHotTagVisible(@Nullable Boolean hotTagVisible);

  @Nullable
  public Boolean getHistoryVisible() {
    return mHistoryVisible;
  }

  @Nullable
  public Boolean getHotVisible() {
    return mHotVisible;
  }

  @Nullable
  public Boolean getCategoryVisible() {
    return mCategoryVisible;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go through unchanged to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchDefaultBinding>inflateInternal(inflater, R.layout.fragment_search_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated screen detached.
    return ViewDataBinding.<FragmentSearchDefaultBinding>inflateInternal(inflater, R.layout.fragment_search_default, null, false, component);
  }
}
