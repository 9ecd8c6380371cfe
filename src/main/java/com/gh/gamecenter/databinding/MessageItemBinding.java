/*
 * Declares the view fields of a message list row as an abstract data binding, together with the
 * static factories that inflate or bind the message_item layout. A generated subclass passes the
 * looked-up views to the constructor and implements setEntity, which stores the MessageEntity
 * later returned by getEntity. Each inflate and bind overload without a component argument
 * forwards to its deprecated twin using DataBindingUtil's default component, and those twins hand
 * the layout id to ViewDataBinding so the matching subclass is created.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView thumbView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final HighlightableTextView contentView;

  @NonNull
  public final RelativeLayout messageDataIconContainer;

  @NonNull
  public final RelativeLayout messageIconContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View unreadDot;

  @NonNull
  public final SimpleDraweeView authIcon;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView userNameText;


  /**
   * Stays null until a subclass's setEntity stores an entity; getEntity returns this field as is.
   */
  protected MessageEntity mEntity;

  /**
   * The view arguments come in a fixed order matching the field order, and each is stored without
   * any check.
   */
  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, SimpleDraweeView avatarView, SimpleDraweeView thumbView,
      TextView titleView, HighlightableTextView contentView, RelativeLayout messageDataIconContainer,
      RelativeLayout messageIconContainer, ConstraintLayout rootLayout, RelativeLayout actionLayout,
      TextView timeView, TextView nameView, View unreadDot, SimpleDraweeView authIcon,
      SimpleDraweeView userIcon, TextView countView, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.thumbView = thumbView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.messageDataIconContainer = messageDataIconContainer;
    this.messageIconContainer = messageIconContainer;
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.timeView = timeView;
    this.nameView = nameView;
    this.unreadDot = unreadDot;
    this.authIcon = authIcon;
    this.userIcon = userIcon;
    this.countView = countView;
    this.userNameText = userNameText;
  }

  /**
   * Abstract, so the subclass decides how a null or non-null entity is stored and reflected in the
   * views.
   */
  public abstract void setEntity(@Nullable MessageEntity entity);
  @Nullable
  public MessageEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not supply one; attachToRoot is
    // passed through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.message_item and returns the binding type mapped to that
    // layout, cast to MessageItemBinding.
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and the
    // caller must add it to a view group.
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, null, false, component);
  }

  public static MessageItemBinding bind(@NonNull View view) {
    // Binds an already inflated message_item view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind(Object, View, int) in ViewDataBinding looks up the binding for the given
    // layout id; the cast assumes the view was inflated from message_item.
    return (MessageItemBinding) bind(component, view, R.layout.message_item);
  }
}
