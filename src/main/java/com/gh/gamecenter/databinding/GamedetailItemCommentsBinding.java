/*
 * Abstract binding for the gamedetail_item_comments layout that holds three views and two nullable
 * Integer variables, position and count. Subclasses implement the setters, while the getters here
 * only return the stored fields, which are null until something assigns them. The static inflate
 * and bind overloads pass the layout id and, when no component is given, use
 * DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GamedetailItemCommentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAll;


  /**
   * Protected so a subclass setter can store the value that getPosition returns; null stands both
   * for not yet set and for an explicit null.
   */
  protected Integer mPosition;

  /**
   * Read back unchanged by getCount, with the same null rule as mPosition.
   */
  protected Integer mCount;

  protected GamedetailItemCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAll, RecyclerView recyclerview, TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAll = ivAll;
    this.recyclerview = recyclerview;
    this.tvAll = tvAll;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  @NonNull
  public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemCommentsBinding>inflateInternal(inflater, R.layout.gamedetail_item_comments, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the new view is not attached anywhere until the caller adds it.
    return ViewDataBinding.<GamedetailItemCommentsBinding>inflateInternal(inflater, R.layout.gamedetail_item_comments, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with the default component; the view must be the root of
   * gamedetail_item_comments for the cast to succeed.
   */
  public static GamedetailItemCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamedetailItemCommentsBinding) bind(component, view, R.layout.gamedetail_item_comments);
  }
}
