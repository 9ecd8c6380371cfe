/*
 * Abstract data-binding holder for the fragment_package_check layout: it keeps final references to
 * nine views of that layout and offers static factories that either inflate the layout or wrap an
 * existing view. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. All of them end in ViewDataBinding.inflateInternal or bind
 * with the same layout id. A concrete subclass locates the views and hands them in through the
 * protected constructor.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.ThumbProgressBar;
import com.ghyx.game.R;

public abstract class FragmentPackageCheckBinding extends ViewDataBinding {
  public final CheckBox noRemindAgainCb;

  public final TextView cancelTv;

  public final TextView downloadBtn;

  public final LinearLayout containerLayout;

  public final TextView linkHintTv;

  public final ThumbProgressBar progressBar;

  public final RecyclerView packageRv;

  public final TextView contentTv;

  public final TextView titleTv;

  /**
   * Arguments arrive in the order title, container, download, cancel, content, checkbox, list,
   * progress, hint, which differs from the field declaration order, so a subclass must pass views
   * in exactly this order.
   */
  protected FragmentPackageCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, LinearLayout containerLayout, TextView downloadBtn, TextView cancelTv,
      TextView contentTv, CheckBox noRemindAgainCb, RecyclerView packageRv, ThumbProgressBar progressBar,
      TextView linkHintTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.containerLayout = containerLayout;
    this.downloadBtn = downloadBtn;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.noRemindAgainCb = noRemindAgainCb;
    this.packageRv = packageRv;
    this.progressBar = progressBar;
    this.linkHintTv = linkHintTv;
  }

  /**
   * Standard LayoutInflater semantics apply: root supplies layout params, and when attachToRoot is
   * true the inflated tree is also added to root.
   */
  public static FragmentPackageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPackageCheckBinding>inflateInternal(inflater, R.layout.fragment_package_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackageCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no parent layout params and is
    // not attached; the caller must add it to a container itself.
    return ViewDataBinding.<FragmentPackageCheckBinding>inflateInternal(inflater, R.layout.fragment_package_check, null, false, component);
  }

  public static FragmentPackageCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding, and it assumes the view
    // was inflated from fragment_package_check.
    return (FragmentPackageCheckBinding) bind(component, view, R.layout.fragment_package_check);
  }
}
