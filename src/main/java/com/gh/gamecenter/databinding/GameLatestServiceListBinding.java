/*
 * Typed handle for the game_latest_service_list layout. It holds final references to the title,
 * tips icon and text, "more" text and RecyclerView, plus two nullable Integer variables whose
 * setters a subclass provides. The inflate methods inflate the layout resource and return its
 * binding; the bind methods wrap a view already inflated from it. The overloads without a
 * component delegate to the ones that take DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
public abstract class GameLatestServiceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView serviceRv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The last values given to the setters, null until set. They are protected so the subclass
   * setters can write them and the getters below can return them.
   */
  protected Integer mBackgroundRes;
  protected Integer mPadding;
  protected GameLatestServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreTv, RecyclerView serviceRv, ImageView tipsIv, TextView tipsTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreTv = moreTv;
    this.serviceRv = serviceRv;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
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
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameLatestServiceListBinding>inflateInternal(inflater, R.layout.game_latest_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameLatestServiceListBinding>inflateInternal(inflater, R.layout.game_latest_service_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from game_latest_service_list instead of inflating a new one.
   */
  public static GameLatestServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameLatestServiceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameLatestServiceListBinding) bind(component, view, R.layout.game_latest_service_list);
  }
}
