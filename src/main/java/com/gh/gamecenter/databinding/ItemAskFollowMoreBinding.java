/*
 * Abstract binding for a follow-list row that holds an avatar image, a name text, a time text and
 * one UserEntity variable. The concrete binding implements setUser and fills the views from the
 * user, and getUser returns whatever was last stored. The static methods inflate the row layout or
 * bind an existing view through ViewDataBinding, using DataBindingUtil's default component unless
 * one is passed.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.UserEntity;

public abstract class ItemAskFollowMoreBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;


    /**
     * Written by setUser in the concrete class; read by getUser and by the binding pass.
     */
    protected UserEntity mUser;
  protected ItemAskFollowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView timeText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.timeText = timeText;
    this.nameText = nameText;
  }
    public abstract void setUser(@Nullable UserEntity user);
  @Nullable
  public com.gh.gamecenter.entity.UserEntity getUser() {
    return mUser;
  }

  @NonNull
  public static ItemAskFollowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAskFollowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAskFollowMoreBinding>inflateInternal(inflater, R.layout.item_ask_follow_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAskFollowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAskFollowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view to a container.
    return ViewDataBinding.<ItemAskFollowMoreBinding>inflateInternal(inflater, R.layout.item_ask_follow_more, null, false, component);
  }

  public static ItemAskFollowMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAskFollowMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the follow-row layout; the result is cast to this type.
    return (ItemAskFollowMoreBinding) bind(component, view, R.layout.item_ask_follow_more);
  }
}
