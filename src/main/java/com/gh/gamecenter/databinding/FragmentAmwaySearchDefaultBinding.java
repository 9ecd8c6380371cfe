/*
 * Declares the views of the fragment_amway_search_default layout: a no-data container and the
 * binding of an included search layout. It also provides static ways to inflate or bind the
 * layout. The included binding is registered as contained, so rebinding this binding also drives
 * it.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAmwaySearchDefaultBinding extends ViewDataBinding {

    /**
     * Found by id; no content is bound to it by this binding.
     */
    public final LinearLayout noDataContainer;

    /**
     * Binding of the included fragment_search_default layout, created by mapBindings from the
     * include entry.
     */
    public final FragmentSearchDefaultBinding searchDefault;

    protected FragmentAmwaySearchDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout noDataContainer, FragmentSearchDefaultBinding searchDefault) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataContainer = noDataContainer;
        this.searchDefault = searchDefault;
        // Registering the child makes it route its rebind requests through this parent instead of
        // scheduling them on its own.
        setContainedBinding(this.searchDefault);
    }

  @NonNull
  public static FragmentAmwaySearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmwaySearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAmwaySearchDefaultBinding>inflateInternal(inflater, R.layout.fragment_amway_search_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAmwaySearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmwaySearchDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAmwaySearchDefaultBinding>inflateInternal(inflater, R.layout.fragment_amway_search_default, null, false, component);
  }

  /**
   * Uses the default component; view is expected to be the root of this layout.
   */
  public static FragmentAmwaySearchDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAmwaySearchDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAmwaySearchDefaultBinding) bind(component, view, R.layout.fragment_amway_search_default);
  }
}
