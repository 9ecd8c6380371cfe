package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View holder for a draft video row; the layout binds no variables, so the fields are only plain
 * view references.
 */
public abstract class VideoDraftItemBinding extends ViewDataBinding {
  public final SimpleDraweeView cover;

  public final TextView status;

  protected VideoDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView cover, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.status = status;
  }
}
