/*
 * Abstract data-binding base for a screen built from the fragment_home layout and bound to a
 * PersonalEntity and a MessageUnreadEntity. It exposes one final reference per view that the
 * generated subclass found, from the app bar, toolbar and tabs to the follow, fan, follower and
 * vote counters. The setters for both variables are abstract, so a concrete subclass decides how
 * each value reaches the views, while the getters just return the protected fields. Instances come
 * from the static inflate and bind overloads, which go through ViewDataBinding with
 * DataBindingUtil's default component unless a component is passed explicitly.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.gh.common.view.ZoomCoordinatorLayout;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class PersonalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout authContainer;

  @NonNull
  public final ImageView badgeArrow;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final LinearLayout badgeContentContainer;

  @NonNull
  public final TextView nameTv;

  /**
   * A SimpleDraweeView, while userAvatar further down is an AvatarBorderView; the two are set from
   * separate constructor parameters.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout changeBgTips;

  @NonNull
  public final ZoomCoordinatorLayout zoomLayout;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ConstraintLayout recentVisitContainer;

  @NonNull
  public final TextView noVisitorTv;

  @NonNull
  public final SimpleDraweeView recentVisitorIcon;

  @NonNull
  public final LinearLayout recentVisitRightContainer;

  @NonNull
  public final TextView recentVisitTv;

  @NonNull
  public final LinearLayout regulationAndBadgeContainer;

  @NonNull
  public final ImageView regulationIcon;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tabTopVIew;

  @NonNull
  public final TextView todayVisitTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final SimpleDraweeView userBackground;

  @NonNull
  public final RelativeLayout userBackgroundContainer;

  @NonNull
  public final LinearLayout statsContainer;
  /** Same view as {@link #statsContainer} (id userChangeBgBtn), under its id name. */
  @NonNull
  public final LinearLayout userChangeBgBtn;

  @NonNull
  public final TextView userConcernBtn;

  @NonNull
  public final LinearLayout userConcernContainer;

  @NonNull
  public final TextView userConcernedBtn;

  @NonNull
  public final LinearLayout userCountContainer;

  @NonNull
  public final TextView userEditBtn;

  @NonNull
  public final LinearLayout userFansContainer;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final TextView newFansTv;

  @NonNull
  public final LinearLayout userFollowerContainer;

  @NonNull
  public final TextView followerTv;

  @NonNull
  public final AvatarBorderView userAvatar;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final LinearLayout userSmallContainer;

  @NonNull
  public final SimpleDraweeView userSmallIcon;

  @NonNull
  public final TextView userSmallNameTv;

  @NonNull
  public final LinearLayout userVoteContainer;

  @NonNull
  public final TextView voteTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null unless a subclass setter stores a value; getMessageUnread returns it as it stands.
   */
  protected MessageUnreadEntity mMessageUnread;

  /**
   * Null unless a subclass setter stores a value; getPersonal returns it as it stands.
   */
  protected PersonalEntity mPersonal;

  /**
   * Views arrive in a fixed parameter order that the generated subclass must follow. Many
   * neighbours share a type, such as backIv and ivBack, or statusBar and statusBarView. Swapping
   * two such arguments would still compile, but it would wire each field to the wrong view.
   */
  protected PersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout authContainer, ImageView badgeArrow,
      RelativeLayout badgeContainer, LinearLayout badgeContentContainer, TextView nameTv,
      SimpleDraweeView avatar, ImageView backIv, ImageView moreIv, ImageView shareIv,
      LinearLayout changeBgTips, ZoomCoordinatorLayout zoomLayout, ConstraintLayout infoContainer,
      ImageView ivBack, ImageView ivMore, ImageView ivShare, LinearLayout levelContainer,
      TextView levelTv, ConstraintLayout recentVisitContainer, TextView noVisitorTv,
      SimpleDraweeView recentVisitorIcon, LinearLayout recentVisitRightContainer,
      TextView recentVisitTv, LinearLayout regulationAndBadgeContainer, ImageView regulationIcon,
      StatusBarView statusBar, StatusBarView statusBarView, ConstraintLayout tabContainer,
      TabIndicatorView tabIndicator, TabLayout tabLayout, View tabTopVIew, TextView todayVisitTv,
      Toolbar toolbar, RelativeLayout toolbarContainer, SimpleDraweeView userBackground,
      RelativeLayout userBackgroundContainer, LinearLayout statsContainer, TextView userConcernBtn,
      LinearLayout userConcernContainer, TextView userConcernedBtn, LinearLayout userCountContainer,
      TextView userEditBtn, LinearLayout userFansContainer, TextView fansTv, TextView newFansTv,
      LinearLayout userFollowerContainer, TextView followerTv, AvatarBorderView userAvatar,
      TextView introduceTv, TextView userNameTv, LinearLayout userSmallContainer,
      SimpleDraweeView userSmallIcon, TextView userSmallNameTv, LinearLayout userVoteContainer,
      TextView voteTv, ViewPager viewPager) {
    // _localFieldCount sizes the observer slots that ViewDataBinding keeps for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.authContainer = authContainer;
    this.badgeArrow = badgeArrow;
    this.badgeContainer = badgeContainer;
    this.badgeContentContainer = badgeContentContainer;
    this.nameTv = nameTv;
    this.avatar = avatar;
    this.backIv = backIv;
    this.moreIv = moreIv;
    this.shareIv = shareIv;
    this.changeBgTips = changeBgTips;
    this.zoomLayout = zoomLayout;
    this.infoContainer = infoContainer;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.levelContainer = levelContainer;
    this.levelTv = levelTv;
    this.recentVisitContainer = recentVisitContainer;
    this.noVisitorTv = noVisitorTv;
    this.recentVisitorIcon = recentVisitorIcon;
    this.recentVisitRightContainer = recentVisitRightContainer;
    this.recentVisitTv = recentVisitTv;
    this.regulationAndBadgeContainer = regulationAndBadgeContainer;
    this.regulationIcon = regulationIcon;
    this.statusBar = statusBar;
    this.statusBarView = statusBarView;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.tabTopVIew = tabTopVIew;
    this.todayVisitTv = todayVisitTv;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.userBackground = userBackground;
    this.userBackgroundContainer = userBackgroundContainer;
    this.statsContainer = statsContainer;
    // No parameter feeds userChangeBgBtn; it takes the already stored statsContainer, so the two
    // fields always reference one object, and statsContainer must be assigned first.
    this.userChangeBgBtn = this.statsContainer;
    this.userConcernBtn = userConcernBtn;
    this.userConcernContainer = userConcernContainer;
    this.userConcernedBtn = userConcernedBtn;
    this.userCountContainer = userCountContainer;
    this.userEditBtn = userEditBtn;
    this.userFansContainer = userFansContainer;
    this.fansTv = fansTv;
    this.newFansTv = newFansTv;
    this.userFollowerContainer = userFollowerContainer;
    this.followerTv = followerTv;
    this.userAvatar = userAvatar;
    this.introduceTv = introduceTv;
    this.userNameTv = userNameTv;
    this.userSmallContainer = userSmallContainer;
    this.userSmallIcon = userSmallIcon;
    this.userSmallNameTv = userSmallNameTv;
    this.userVoteContainer = userVoteContainer;
    this.voteTv = voteTv;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so handling of a null messageUnread and scheduling of a rebind are left to the
   * concrete binding.
   */
  public abstract void setMessageUnread(@Nullable MessageUnreadEntity messageUnread);

  @Nullable
  public PersonalEntity getPersonal() {
    return mPersonal;
  }

  /**
   * Abstract, like setMessageUnread; the concrete subclass decides whether and when mPersonal is
   * updated.
   */
  public abstract void setPersonal(@Nullable PersonalEntity personal);
  @Nullable
  public MessageUnreadEntity getMessageUnread() {
    return mMessageUnread;
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_home and creates its binding in one step; attachToRoot
    // true adds the view to root.
    return ViewDataBinding.<PersonalBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment give a detached view with no parent layout params.
    return ViewDataBinding.<PersonalBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static PersonalBinding bind(@NonNull View view) {
    // For an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which generated class the mapper builds; the result is cast to this base
    // type.
    return (PersonalBinding) bind(component, view, R.layout.fragment_home);
  }
}
