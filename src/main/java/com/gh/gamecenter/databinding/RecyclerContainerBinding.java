/*
 * Abstract data binding that holds an AutoScrollRecyclerViewContainerView and three RecyclerViews.
 * It declares no variables and no bind or inflate helpers, so a subclass supplies the views
 * through this constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.AutoScrollRecyclerViewContainerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
  public final AutoScrollRecyclerViewContainerView autoScrollRecycler;

  public final RecyclerView rvFirst;

  public final RecyclerView rvSecond;

  public final RecyclerView rvThird;

  protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollRecyclerViewContainerView autoScrollRecycler, RecyclerView rvFirst,
      RecyclerView rvSecond, RecyclerView rvThird) {
    // Only stores the four references. The local field count is passed through to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScrollRecycler = autoScrollRecycler;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.rvThird = rvThird;
  }
}
