/*
 * Abstract data-binding base for item_game_libao, exposing eight views. They are text views named
 * for content, code, name, receive and remaining, a ProgressBar, and two ConstraintLayouts. The
 * concrete subclass finds them and passes them to the protected constructor. The class defines no
 * variable setters, so callers fill the views directly. Instances come from inflate for a new tree
 * or bind for an existing view, both ending in ViewDataBinding with this layout ID.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a progress card. It declares no bindable variables.
 */
public abstract class ItemGameLibaoBinding extends ViewDataBinding  {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView libaoCodeTv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView libaoNameTv;

  @NonNull
  public final ProgressBar libaoSchedulePb;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final TextView remainingTv;


  /**
   * Only the subclass calls this and must pass views in this parameter order; swapping two
   * same-typed arguments, such as two TextViews, would compile but wire the wrong fields.
   */
  protected ItemGameLibaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView libaoCodeTv, ConstraintLayout container, TextView libaoNameTv,
      ProgressBar libaoSchedulePb, ConstraintLayout progressContainer, TextView receiveTv,
      TextView remainingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.libaoCodeTv = libaoCodeTv;
    this.container = container;
    this.libaoNameTv = libaoNameTv;
    this.libaoSchedulePb = libaoSchedulePb;
    this.progressContainer = progressContainer;
    this.receiveTv = receiveTv;
    this.remainingTv = remainingTv;
  }

  @NonNull
  public static ItemGameLibaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameLibaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params, and the returned binding wraps
    // the newly inflated card.
    return ViewDataBinding.<ItemGameLibaoBinding>inflateInternal(inflater, R.layout.item_game_libao, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameLibaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameLibaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameLibaoBinding>inflateInternal(inflater, R.layout.item_game_libao, null, false, component);
  }

  public static ItemGameLibaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameLibaoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_game_libao, because the superclass picks the concrete binding
    // by this layout ID.
    return (ItemGameLibaoBinding) bind(component, view, R.layout.item_game_libao);
  }
}
