/*
 * Holds the nine views of the followers_or_fans_item layout together with the
 * FollowersOrFansEntity they show, and provides the static ways to obtain that holder. bind wraps
 * a view that is already inflated, and inflate builds one from R.layout.followers_or_fans_item.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one. Every view field is final and assigned once in the
 * constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class FollowersOrFansItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView followerBtn;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView voteTv;

  /**
   * Returned by getEntity, and null until something assigns it.
   */
  protected FollowersOrFansEntity mEntity;

  protected FollowersOrFansItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTv, RelativeLayout container, View divider, TextView followerBtn,
      SimpleDraweeView sdvUserBadge, AvatarBorderView userIcon, TextView introduceTv,
      TextView nameTv, TextView voteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTv = answerTv;
    this.container = container;
    this.divider = divider;
    this.followerBtn = followerBtn;
    this.sdvUserBadge = sdvUserBadge;
    this.userIcon = userIcon;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
    this.voteTv = voteTv;
  }

  @Deprecated
  public static FollowersOrFansItemBinding bind(View view, Object component) {
    // ViewDataBinding.bind is given this layout's id, and the result is cast to this type.
    return (FollowersOrFansItemBinding) ViewDataBinding.bind(component, view, R.layout.followers_or_fans_item);
  }

  public static FollowersOrFansItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract and without a nullability annotation; the implementation decides how the entity
   * reaches the nine views.
   */
  public abstract void setEntity(FollowersOrFansEntity entity);
  @Nullable
  public FollowersOrFansEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<FollowersOrFansItemBinding>inflateInternal(inflater, R.layout.followers_or_fans_item, root, attachToRoot, component);
  }

  @NonNull
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowersOrFansItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned binding's root view is detached.
    return ViewDataBinding.<FollowersOrFansItemBinding>inflateInternal(inflater, R.layout.followers_or_fans_item, null, false, component);
  }
}
