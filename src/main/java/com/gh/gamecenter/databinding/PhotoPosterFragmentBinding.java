/*
 * Gives access to the RecyclerView of the fragment_photo_poster layout by binding an already
 * inflated view through ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class PhotoPosterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected PhotoPosterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * There is no inflate factory, so the view must be inflated elsewhere before bind is called; the
   * default component is used.
   */
  public static PhotoPosterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given data binding component, passed as Object.
   */
  @Deprecated
  public static PhotoPosterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoPosterFragmentBinding)bind(component, view, R.layout.fragment_photo_poster);
  }
}
