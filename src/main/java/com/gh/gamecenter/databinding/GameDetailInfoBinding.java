package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Binding for a detail info block with index, size and flag variables.
 */
public abstract class GameDetailInfoBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout container;
  public final android.view.View divider;
  public final androidx.recyclerview.widget.RecyclerView list;
  public final android.widget.LinearLayout footer;
  public final android.widget.TextView titleTv;
  /**
   * These use boxed types, so each can be null until it is set.
   */
  protected Integer mIndex;
  protected Integer mSize;
  protected Boolean mFlag;
  protected GameDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout container, android.view.View divider, androidx.recyclerview.widget.RecyclerView list
      , android.widget.LinearLayout footer, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.list = list;
    this.footer = footer;
    this.titleTv = titleTv;
  }
  /**
   * Sets the position of this block.
   */
  public abstract void setIndex(Integer index);
  /**
   * Sets the total count that goes with the index.
   */
  public abstract void setSize(Integer size);
  /**
   * Sets a nullable Boolean flag.
   */
  public abstract void setFlag(Boolean flag);
}
