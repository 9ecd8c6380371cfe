/*
 * Abstract binding base that exposes a content view and a more view and declares page index and
 * page size variables, whose setters a concrete subclass implements.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;

public abstract class ExpandTextBinding extends ViewDataBinding {
  @NonNull
  public final ExpandTextView contentView;

  @NonNull
  public final TextView moreView;

  /**
   * Holds the page index for a subclass's binding code; nothing in this class reads it.
   */
  protected Integer pageIndex;

  protected Integer pageSize;

  protected ExpandTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandTextView contentView, TextView moreView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.moreView = moreView;
  }

  public abstract void setPageIndex(@Nullable Integer pageIndex);

  public abstract void setPageSize(@Nullable Integer pageSize);
}
