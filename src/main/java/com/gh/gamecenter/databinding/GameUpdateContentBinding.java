/*
 * Typed handle for the game_update_content layout. It holds final references to the expandable
 * content text, the history-version text and the title, plus two nullable Integer variables whose
 * setters a subclass provides. The inflate methods inflate the layout resource and return its
 * binding; the bind methods wrap a view already inflated from it. Overloads without a component
 * delegate to the ones taking DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;

import androidx.annotation.NonNull;
public abstract class GameUpdateContentBinding extends ViewDataBinding {
  @NonNull
  public final ExpandTextView contentTv;

  @NonNull
  public final TextView historyVersionTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The last values given to the setters, null until set; the subclass setters write them and the
   * getters return them.
   */
  protected Integer mBackgroundRes;
  protected Integer mPadding;
  protected GameUpdateContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandTextView contentTv, TextView historyVersionTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.historyVersionTv = historyVersionTv;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setBackgroundRes(Integer ShowBackgroundRes);

  public abstract void setPadding(Integer Padding);
  @Nullable
  public Integer getBackgroundRes() {
    return mBackgroundRes;
  }

  @Nullable
  public Integer getPadding() {
    return mPadding;
  }

  @NonNull
  public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameUpdateContentBinding>inflateInternal(inflater, R.layout.game_update_content, root, attachToRoot, component);
  }

  @NonNull
  public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameUpdateContentBinding>inflateInternal(inflater, R.layout.game_update_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_update_content instead of inflating a new one.
   */
  public static GameUpdateContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameUpdateContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameUpdateContentBinding) bind(component, view, R.layout.game_update_content);
  }
}
