/*
 * Abstract data-binding base that holds the follower or fan item's views and an entity variable.
 * setEntity is left to subclasses, and the static bind methods get the binding for an already
 * inflated followers_or_fans_item view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.ghyx.game.R;

public abstract class FollowersOrFansItemBinding2 extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final AvatarBorderView avatarBorder;

  public final RelativeLayout container;

  public final View divider;

  public final TextView fansCountText;

  public final TextView followText;

  public final TextView titleText;

  public final TextView actionText;

  public final TextView timeText;

  /**
   * Protected so subclasses can read the bound entity when they apply bindings.
   */
  protected FollowersOrFansEntity mEntity;

  /**
   * Parameters arrive in layout slot order rather than field order, and each is stored as given.
   */
  protected FollowersOrFansItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, RelativeLayout container, View divider, TextView timeText, SimpleDraweeView avatar, AvatarBorderView avatarBorder, TextView fansCountText, TextView followText, TextView actionText) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.container = container;
    this.divider = divider;
    this.fansCountText = fansCountText;
    this.followText = followText;
    this.titleText = titleText;
    this.actionText = actionText;
    this.timeText = timeText;
  }

  /**
   * Binds with an explicit component and casts the result to FollowersOrFansItemBinding.
   */
  @Deprecated
  public static FollowersOrFansItemBinding bind(View view, Object component) {
    return (FollowersOrFansItemBinding) ViewDataBinding.bind(component, view, R.layout.followers_or_fans_item);
  }

  /**
   * Delegates with the default component from DataBindingUtil.
   */
  public static FollowersOrFansItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setEntity(FollowersOrFansEntity entity);
}
