/*
 * Declares an abstract data-binding base for the message_item_top layout. Its constructor keeps
 * the three ConstraintLayout containers, and static inflate and bind overloads create a binding or
 * attach one. The overloads without a component forward to their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent(), which in turn call ViewDataBinding's inflateInternal or
 * bind with the fixed layout id. setMessageUnread is left to a subclass, and getMessageUnread
 * returns the mMessageUnread field.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.MessageUnreadEntity;

public abstract class MessageUnreadItemBinding extends ViewDataBinding {

    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    /**
     * Separate from mMessageUnread, since getMessageUnread reads only mMessageUnread and never
     * this field.
     */
    protected MessageUnreadEntity entity;

  @Nullable
  protected MessageUnreadEntity mMessageUnread;

    /**
     * Guidelines, badges and counts are accepted here, but only the three layouts below are
     * stored.
     */
    protected MessageUnreadItemBinding(Object bindingComponent, View root_view, int localFieldCount,
                                       Guideline firstBadgeCenter,
                                       Guideline secondBadgeCenter,
                                       Guideline thirdBadgeCenter,
                                       ConstraintLayout firstLayout,
                                       ImageView firstBadge,
                                       TextView firstCount,
                                       ConstraintLayout secondLayout,
                                       ImageView secondBadge,
                                       TextView secondCount,
                                       ConstraintLayout thirdLayout,
                                       ImageView thirdBadge,
                                       TextView thirdCount
                                    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;

    }
    public abstract void setMessageUnread(MessageUnreadEntity item);

  @Nullable
  public MessageUnreadEntity getMessageUnread() {
    return mMessageUnread;
  }

  @NonNull
  public static MessageUnreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageUnreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MessageUnreadItemBinding>inflateInternal(inflater, R.layout.message_item_top, root, attachToRoot, component);
  }

  @NonNull
  public static MessageUnreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageUnreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent supplies layout params to the new
    // root.
    return ViewDataBinding.<MessageUnreadItemBinding>inflateInternal(inflater, R.layout.message_item_top, null, false, component);
  }

  public static MessageUnreadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageUnreadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type throws ClassCastException if the returned binding is of another class.
    return (MessageUnreadItemBinding) bind(component, view, R.layout.message_item_top);
  }
}
