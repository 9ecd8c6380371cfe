/*
 * Abstract binding base that exposes an InterceptRecyclerView with title and subtitle text views,
 * plus page index and page size variables whose setters a concrete subclass implements.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.InterceptRecyclerView;

public abstract class InterceptRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final InterceptRecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected Integer pageIndex;

  protected Integer pageSize;

  /**
   * The arguments come in the order recycler, title, subtitle, which differs from the order of the
   * field declarations, so subclasses must pass the views in this order.
   */
  protected InterceptRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptRecyclerView recyclerView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setPageIndex(@Nullable Integer pageIndex);

  public abstract void setPageSize(@Nullable Integer pageSize);
}
