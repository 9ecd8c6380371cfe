/*
 * Abstract binding for the fragment_game layout. It exposes a touch-slop RecyclerView, a
 * SwipeRefreshLayout, a container and a checkable image button, and carries a LoadStatus variable
 * called adapter. Subclasses implement setAdapter, and getAdapter returns the mAdapter field.
 * Every static inflate and bind overload goes through ViewDataBinding with the fragment_game
 * layout id, using the default DataBindingComponent when none is given.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.TouchSlopRecyclerView;
import com.gh.gamecenter.baselist.LoadStatus;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final TouchSlopRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckableImageView replaceDataButton;


    @Bindable
    protected LoadStatus baseAdapter;

  @Nullable
  protected LoadStatus mAdapter;

  protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchSlopRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, FrameLayout container,
      CheckableImageView replaceDataButton) {
    // The concrete subclass locates the views; they are stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.replaceDataButton = replaceDataButton;
  }

    @NonNull
    public static FragmentGameBinding from(@NonNull View root) {
        // Wraps an existing view with the default DataBindingComponent.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameBinding bind(@NonNull View root,
                                           @Nullable Object bindingComponent) {
        return (FragmentGameBinding) bind(bindingComponent, root, R.layout.fragment_game);
    }

    public abstract void setAdapter(@Nullable LoadStatus baseAdapter);
  @Nullable
  public LoadStatus getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given layout params by a
    // parent.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    // Same as from, through the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
