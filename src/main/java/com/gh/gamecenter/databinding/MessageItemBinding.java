package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.HighlightableTextView;
import com.gh.gamecenter.entity.MessageEntity;

/**
 * Base type for message rows. The concrete subclass binds MessageEntity to these views through
 * setEntity.
 */
public abstract class MessageItemBinding extends ViewDataBinding {

  @NonNull public final ImageView iconView;

  @NonNull public final SimpleDraweeView avatarView;

  @NonNull public final SimpleDraweeView thumbView;

  @NonNull public final TextView titleView;

  @NonNull public final HighlightableTextView contentView;

  @NonNull public final ConstraintLayout containerLayout;

  @NonNull public final RelativeLayout actionLayout;

  @NonNull public final TextView timeView;

  @NonNull public final TextView nameView;

  @NonNull public final View dividerView;

  @NonNull public final SimpleDraweeView imageView;

  @NonNull public final SimpleDraweeView coverView;

  @NonNull public final TextView countView;

  @NonNull public final TextView badgeView;

  protected MessageEntity mEntity;

  /**
   * circleLayout and limitFreeLayout are accepted so the argument list lines up with the subclass
   * call, but they are not stored. The views in them can only be reached through the root.
   */
  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, SimpleDraweeView avatarView, SimpleDraweeView thumbView,
      TextView titleView, HighlightableTextView contentView, RelativeLayout circleLayout, RelativeLayout limitFreeLayout,
      ConstraintLayout containerLayout, RelativeLayout actionLayout, TextView timeView, TextView nameView,
      View dividerView, SimpleDraweeView imageView, SimpleDraweeView coverView, TextView countView,
      TextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.thumbView = thumbView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.containerLayout = containerLayout;
    this.actionLayout = actionLayout;
    this.timeView = timeView;
    this.nameView = nameView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.coverView = coverView;
    this.countView = countView;
    this.badgeView = badgeView;
  }

  /**
   * A null entity is allowed, and the subclass must handle it.
   */
  public abstract void setEntity(@Nullable MessageEntity entity);
}
