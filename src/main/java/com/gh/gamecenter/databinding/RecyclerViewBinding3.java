/*
 * Holds the RecyclerView of the catalog_subject_item layout and provides static factories that
 * inflate the layout or bind an existing view. The overloads without a component use the default
 * binding component. The overloads without a parent inflate with no parent and never attach, so
 * the caller must add the returned root view itself.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerViewBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

  @NonNull
  public static RecyclerViewBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If a parent is given and attachToRoot is true, the inflated view is added to it. Otherwise
    // the parent only supplies layout parameters.
    return ViewDataBinding.<RecyclerViewBinding3>inflateInternal(inflater, R.layout.catalog_subject_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<RecyclerViewBinding3>inflateInternal(inflater, R.layout.catalog_subject_item, null, false, component);
  }

  public static RecyclerViewBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The view must come from catalog_subject_item, or the binding returned for it will not cast
    // to this type.
    return (RecyclerViewBinding3) bind(component, view, R.layout.catalog_subject_item);
  }
}
