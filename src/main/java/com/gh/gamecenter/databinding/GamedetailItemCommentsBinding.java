package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the comments section of the game detail page, with position and count variables.
 */
public abstract class GamedetailItemCommentsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleText;

  /**
   * Boxed, so it can be null before it is set.
   */
  protected Integer mPosition;

  protected Integer mCount;

  protected GamedetailItemCommentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, RecyclerView commentList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.commentList = commentList;
    this.titleText = titleText;
  }

  /**
   * Null is accepted. What it drives depends on the concrete binding.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setCount(@Nullable Integer count);

}
