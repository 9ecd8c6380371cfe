/*
 * Binds a community follow row. It is an abstract data binding that exposes the row's views as
 * final fields and carries one bindable value, a personal history entry. Instances come only from
 * the static bind and inflate factories, which all route into the data binding library with layout
 * community_follow_item. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. A concrete subclass implements setPersonalHistory, and
 * getPersonalHistory reads the stored value back.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;

public abstract class CommunityFollowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeTv;

  @NonNull
  public final SimpleDraweeView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SimpleDraweeView coverIv;

  @NonNull
  public final TextView userCommand;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final SimpleDraweeView bannerIv;

  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView userName;

    /**
     * Starts null and is returned by getPersonalHistory. No code in this class assigns it.
     */
    protected PersonalHistoryEntity mPersonalHistory;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount is
   * forwarded so the base class knows how many observable fields to track.
   */
  protected CommunityFollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeTv, SimpleDraweeView avatarIv, TextView nameTv, ImageView arrowIv,
      ConstraintLayout container, ConstraintLayout contentContainer, TextView tagTv,
      SimpleDraweeView sdvUserBadge, TextView contentTv, SimpleDraweeView coverIv,
      TextView userCommand, TextView userDesc, SimpleDraweeView bannerIv,
      RelativeLayout userIconContainer, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeTv = timeTv;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.arrowIv = arrowIv;
    this.container = container;
    this.contentContainer = contentContainer;
    this.tagTv = tagTv;
    this.sdvUserBadge = sdvUserBadge;
    this.contentTv = contentTv;
    this.coverIv = coverIv;
    this.userCommand = userCommand;
    this.userDesc = userDesc;
    this.bannerIv = bannerIv;
    this.userIconContainer = userIconContainer;
    this.userName = userName;
  }

    /**
     * Binds a view that was already inflated from community_follow_item, using the default binding
     * component.
     */
    public static CommunityFollowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout ID tells the base bind which binding to build, and the result is cast to this
     * type.
     */
    @Deprecated
    public static CommunityFollowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommunityFollowItemBinding) bind(component, view, R.layout.community_follow_item);
    }

    public abstract void setPersonalHistory(@Nullable PersonalHistoryEntity personalHistory);
  /**
   * Returns the stored history entry, or null if none has been stored.
   */
  @Nullable
  public com.gh.gamecenter.entity.PersonalHistoryEntity getPersonalHistory() {
    return mPersonalHistory;
  }

  /**
   * With attachToRoot true the row is added to root. With false, root only supplies layout
   * parameters for the inflated row.
   */
  @NonNull
  public static CommunityFollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityFollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFollowItemBinding>inflateInternal(inflater, R.layout.community_follow_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is returned detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static CommunityFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation as the no-parent overload but with an explicit binding component, which may be
   * null.
   */
  @NonNull
  @Deprecated
  public static CommunityFollowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunityFollowItemBinding>inflateInternal(inflater, R.layout.community_follow_item, null, false, component);
  }
}
