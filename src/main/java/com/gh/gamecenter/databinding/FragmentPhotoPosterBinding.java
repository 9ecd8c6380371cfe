/*
 * Declares the binding type for the fragment_photo_poster layout, which exposes a single
 * RecyclerView. Its static factories either inflate that layout or bind an existing view to it.
 * All of them pass the layout id to the data binding library. The variants without a component
 * argument forward to the deprecated ones using the default component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class FragmentPhotoPosterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the RecyclerView given by the concrete binding after it has mapped the layout's
     * views.
     */
    protected FragmentPhotoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPhotoPosterBinding bind(@NonNull View view) {
        // Uses the default component, which keeps callers free of the deprecated overload.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhotoPosterBinding bindWithComponent(@NonNull View view,
                                                               @Nullable Object i_bindingComponent) {
        // The cast assumes that the view was inflated from fragment_photo_poster.
        return (FragmentPhotoPosterBinding)bind(i_bindingComponent, view, R.layout.fragment_photo_poster);
    }

  @NonNull
  public static FragmentPhotoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot are passed through unchanged. The parent supplies layout params,
    // and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding, typed here by the
    // explicit type argument.
    return ViewDataBinding.<FragmentPhotoPosterBinding>inflateInternal(inflater, R.layout.fragment_photo_poster, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and without layout params from
    // a parent.
    return ViewDataBinding.<FragmentPhotoPosterBinding>inflateInternal(inflater, R.layout.fragment_photo_poster, null, false, component);
  }

  @Deprecated
  public static FragmentPhotoPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // Same cast as bindWithComponent, but the arguments are given in the opposite order.
    return (FragmentPhotoPosterBinding) bind(component, view, R.layout.fragment_photo_poster);
  }
}
