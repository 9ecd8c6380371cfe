/*
 * Abstract data-binding base for the item_game_detail_news layout, holding its title and type text
 * views. The concrete subclass finds those views and passes them up through the protected
 * constructor. Callers get an instance from inflate, which builds a fresh view tree, or from bind,
 * which wraps a view already inflated from that layout. Each public overload forwards to a
 * deprecated one that supplies the default binding component, and both paths end in
 * ViewDataBinding with the same layout ID.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
/**
 * Base binding that exposes two text views. Subclasses supply the root and the view instances.
 */
public abstract class ItemGameDetailNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsTitleTv;

  @NonNull
  public final TextView newsTypeTv;


  /**
   * Called only by the subclass; _localFieldCount tells the superclass how many observable fields
   * to track, and both views are annotated non-null.
   */
  protected ItemGameDetailNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newsTitleTv, TextView newsTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsTitleTv = newsTitleTv;
    this.newsTypeTv = newsTypeTv;
  }

  @NonNull
  public static ItemGameDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameDetailNewsBinding>inflateInternal(inflater, R.layout.item_game_detail_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameDetailNewsBinding>inflateInternal(inflater, R.layout.item_game_detail_news, null, false, component);
  }

  public static ItemGameDetailNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameDetailNewsBinding) bind(component, view, R.layout.item_game_detail_news);
  }
}
