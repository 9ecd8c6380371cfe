/*
 * Abstract data-binding holder for a marquee row with a badge container and a MarqueeView. A
 * concrete subclass implements four abstract setters, which take nullable boxed values for badge
 * visibility, tag visibility, a count and an index. The matching @Bindable fields are protected so
 * that subclass can keep them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.MarqueeView;

public abstract class MarqueeItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * These fields are boxed Boolean and Integer, so each starts as null until assigned.
   */
  @Bindable
  protected Boolean mShowBadge;

  @Bindable
  protected Boolean mShowTag;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mIndex;

  protected MarqueeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, RelativeLayout badgeContainer, MarqueeView marqueeView,
      ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.marqueeView = marqueeView;
  }

  public abstract void setShowBadge(@Nullable Boolean showBadge);

  public abstract void setShowTag(@Nullable Boolean showTag);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setIndex(@Nullable Integer index);
}
