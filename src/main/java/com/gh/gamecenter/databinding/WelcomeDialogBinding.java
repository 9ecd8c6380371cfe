package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.entity.WelcomeDialogEntity;

/**
 * Base type for the welcome dialog. It exposes close, icon, and image views, plus the bound
 * WelcomeDialogEntity.
 */
public abstract class WelcomeDialogBinding extends ViewDataBinding {
  public final ImageView closeIv;

  public final ImageView iconIv;

  public final WrapContentDraweeView imageView;

  protected WelcomeDialogEntity mWelcome;

  protected WelcomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView iconIv, WrapContentDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.imageView = imageView;
  }

  public abstract void setWelcome(WelcomeDialogEntity welcome);
}
