package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This binding holds the views of the latest service list section. Subclasses apply the background
 * and padding inputs to the root layout.
 */
public abstract class GameLatestServiceListBinding extends ViewDataBinding {
  /**
   * The inputs are boxed, so null is possible. The implementation unboxes null to 0.
   */
  protected Integer mBackgroundRes;
  protected Integer mPadding;
  public final TextView moreTv;
  public final RecyclerView serviceRv;
  public final ImageView tipsIcon;
  public final TextView tipsTv;
  public final TextView titleTv;

  protected GameLatestServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreTv, RecyclerView serviceRv, ImageView tipsIcon, TextView tipsTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreTv = moreTv;
    this.serviceRv = serviceRv;
    this.tipsIcon = tipsIcon;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  /**
   * The parameter name differs from the property name. Implementations store the value in
   * mBackgroundRes.
   */
  public abstract void setBackgroundRes(Integer ShowBackgroundRes);

  public abstract void setPadding(Integer Padding);
}
