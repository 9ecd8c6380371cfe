/*
 * Abstract binding that keeps the count, subtitle and title TextViews of its layout as public
 * fields, passing the binding component, root and local field count on to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, View divider, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }
}
