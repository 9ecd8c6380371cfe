package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The constructor takes avatar, badge and name, but keeps none of them as fields.
 */
public abstract class AvatarItemBinding extends ViewDataBinding {
  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView badge, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
