/*
 * Abstract binding base for an item with a title TextView and an image; the constructor receives
 * both views but keeps neither, so no view fields are exposed.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
