/*
 * Abstract data-binding holder for the game_image_slide_item layout, exposing a divider, a
 * SimpleDraweeView image, a RecyclerView and a title text. Its bind overloads wrap a view that is
 * already inflated. The overload without a component passes DataBindingUtil's default component to
 * the deprecated one.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class ImageSlideItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  protected ImageSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desTv, View divider, SimpleDraweeView imageView, RecyclerView recyclerView,
      TextView titleTv, View topDivider) {
    // Only four of the constructor's views are kept as fields; the description text and top
    // divider are received but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  public static ImageSlideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSlideItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the game_image_slide_item layout id, so
    // the cast holds only for a view inflated from that layout.
    return (ImageSlideItemBinding) ViewDataBinding.bind(component, view, R.layout.game_image_slide_item);
  }
}
