/*
 * Abstract data-binding base for a row with an image icon plus title, subtitle and count text
 * views. A generated subclass finds the views and passes them to the constructor, which stores
 * each in a final field. No binding variables or factory methods are declared here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserItemBinding2 extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView countTv;

  protected UserItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, TextView titleTv, TextView subtitleTv, TextView countTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.countTv = countTv;
  }
}
