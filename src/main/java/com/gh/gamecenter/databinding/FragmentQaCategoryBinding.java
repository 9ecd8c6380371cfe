/*
 * Declares the binding type for the fragment_qa_category layout. It exposes a list RecyclerView
 * and three plain views used for the loading, no-connection and no-data states. Static factories
 * inflate the layout, with or without a parent, or bind an existing view. The variants without a
 * component forward to the deprecated overloads using the default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentQaCategoryBinding extends ViewDataBinding {
  /**
   * This field and the two below are typed as plain View, so callers must cast them to reach
   * anything more specific.
   */
  @NonNull
  public final View includeLoading;

  @NonNull
  public final View includeNoConnection;

  @NonNull
  public final View includeNoneData;

  @NonNull
  public final RecyclerView listRecyclerView;


  /**
   * Receives the four views from the concrete binding's constructor, in the order that the
   * subclass passes them.
   */
  protected FragmentQaCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeLoading, View includeNoConnection, View includeNoneData,
      RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoading = includeLoading;
    this.includeNoConnection = includeNoConnection;
    this.includeNoneData = includeNoneData;
    this.listRecyclerView = listRecyclerView;
  }

  @NonNull
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_qa_category and returns its binding through the library's internal inflate
    // path.
    return ViewDataBinding.<FragmentQaCategoryBinding>inflateInternal(inflater, R.layout.fragment_qa_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false leaves the inflated view detached.
    return ViewDataBinding.<FragmentQaCategoryBinding>inflateInternal(inflater, R.layout.fragment_qa_category, null, false, component);
  }

  public static FragmentQaCategoryBinding bind(@NonNull View view) {
    // Binding an existing view requires that it came from fragment_qa_category.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQaCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view under the fragment_qa_category layout id and casts the
    // result.
    return (FragmentQaCategoryBinding) bind(component, view, R.layout.fragment_qa_category);
  }
}
