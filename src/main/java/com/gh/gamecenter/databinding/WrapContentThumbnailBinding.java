/*
 * Abstract binding base holding a single WrapContentDraweeView thumbnail; it passes the component,
 * root and field count to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;

public abstract class WrapContentThumbnailBinding extends ViewDataBinding {
  public final WrapContentDraweeView thumbnailImage;

  protected WrapContentThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapContentDraweeView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
  }
}
