/*
 * Holds the views of a game detail screen: title, subtitle, name, count and empty-state texts, a
 * RecyclerView inside a ConstraintLayout, and two included layout bindings. It only stores
 * references that a subclass passes in.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GameDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  /**
   * This is an included layout's binding, so its inner views are reached through filterView's own
   * fields.
   */
  @NonNull
  public final LoadingBinding filterView;

  /**
   * This is also an included layout, reached through its own binding.
   */
  @NonNull
  public final NoConnectionBinding headerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order (subtitleText comes before recyclerView), so callers
   * must follow this signature.
   */
  protected GameDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout container, @NonNull TextView countText,
      @NonNull TextView emptyText, @NonNull TextView labelText, @NonNull LoadingBinding filterView,
      @NonNull NoConnectionBinding headerView, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.countText = countText;
    this.emptyText = emptyText;
    this.filterView = filterView;
    this.headerView = headerView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
