/*
 * Abstract binding base for a list item that shows a title, a subtitle, an icon and a
 * RecyclerView, with two Integer variables, index and count, for subclasses to bind. The
 * constructor also receives a separator view that it does not keep.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Boxed Integer rather than int, so these can hold null; setIndex and setCount both accept null.
   */
  protected Integer mIndex;

  protected Integer mCount;

  protected ListItemCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView recyclerView, ImageView iconView, TextView subtitleView,
      TextView separatorView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setCount(@Nullable Integer count);
}
