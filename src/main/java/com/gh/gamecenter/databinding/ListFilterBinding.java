/*
 * Abstract binding for a filter list with header, divider, list and footer views, plus three
 * nullable variables: an expanded flag and start and end indexes. Subclasses implement the setters
 * for these variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFilterBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Boxed types, so each of the three variables can be null until its setter runs.
   */
  protected Boolean expandedFlag;

  protected Integer startIndex;

  protected Integer endIndex;

  protected ListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, View dividerView, RecyclerView listView,
      LinearLayout footerLayout, TextView sortText) {
    // Only the component, root and field count go to the base class; the views are stored below.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.listView = listView;
    this.footerLayout = footerLayout;
  }

  public abstract void setExpandedFlag(@Nullable Boolean expandedFlag);

  public abstract void setStartIndex(@Nullable Integer startIndex);

  public abstract void setEndIndex(@Nullable Integer endIndex);
}
