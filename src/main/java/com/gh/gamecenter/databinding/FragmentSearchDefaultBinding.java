package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.LimitHeightLinearLayout;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for R.layout.fragment_search_default. Whether each section is shown comes from three
 * Boolean variables.
 */
public abstract class FragmentSearchDefaultBinding extends ViewDataBinding {
  public final LimitHeightLinearLayout categoryLayout;

  public final TextView categoryTitle;

  public final TextView historyTitle;

  public final LimitHeightLinearLayout historyLayout;

  public final TextView hotTitle;

  public final TextView clearText;

  public final FlexboxLayout historyContainer;

  public final FlexboxLayout hotContainer;

  public final RecyclerView categoryList;

  /**
   * These are boxed Booleans, so until a setter runs they are null rather than false.
   */
  protected Boolean mHotVisible;

  protected Boolean mHistoryVisible;

  protected Boolean mCategoryVisible;

  /**
   * Several pairs share a type: two FlexboxLayout, two LimitHeightLinearLayout and four TextView.
   * Their order has to match the caller's.
   */
  protected FragmentSearchDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView historyTitle, FlexboxLayout historyContainer, LimitHeightLinearLayout historyLayout,
      TextView hotTitle, RecyclerView categoryList, FlexboxLayout hotContainer,
      LimitHeightLinearLayout categoryLayout, TextView categoryTitle, TextView clearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitle = historyTitle;
    this.historyContainer = historyContainer;
    this.historyLayout = historyLayout;
    this.hotTitle = hotTitle;
    this.categoryList = categoryList;
    this.hotContainer = hotContainer;
    this.categoryLayout = categoryLayout;
    this.categoryTitle = categoryTitle;
    this.clearText = clearText;
  }

  public abstract void setHotVisible(Boolean hotVisible);

  public abstract void setHistoryVisible(Boolean historyVisible);

  public abstract void setCategoryVisible(Boolean categoryVisible);

  public static FragmentSearchDefaultBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchDefaultBinding bind(View view, Object component) {
    // The cast holds only for roots from fragment_search_default.
    return (FragmentSearchDefaultBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_default);
  }
}
