package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a titled list with an empty-state text.
 */
public abstract class SimpleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * The first argument is emptyText even though it is listed after the list and title fields.
   */
  protected SimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView emptyText, @NonNull RecyclerView listView, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }
}
