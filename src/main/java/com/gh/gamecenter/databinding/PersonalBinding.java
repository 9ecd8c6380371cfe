package com.gh.gamecenter.databinding;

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

/**
 * Abstract data-binding base for the personal page. A generated subclass implements the setters
 * and writes the values into the views.
 */
public abstract class PersonalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Set through setMessageUnread. There is no getter for it here.
   */
  protected MessageUnreadEntity mMessageUnread;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Read back by getPersonal. It holds whatever setPersonal last stored, and may be null.
   */
  protected PersonalEntity mPersonal;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final ZoomCoordinatorLayout zoomLayout;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final SimpleDraweeView headSdv;

  @NonNull
  public final ImageView settingsIv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout gameContainer;

  @NonNull
  public final SimpleDraweeView bgImageSdv;

  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout followersLayout;

  @NonNull
  public final TextView followersTv;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final TextView followingTv;

  @NonNull
  public final TextView postsTv;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final AvatarBorderView userAvatar;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final LinearLayout ageContainer;

  @NonNull
  public final SimpleDraweeView badgeSdv;

  @NonNull
  public final TextView signatureTv;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Several views passed in here, such as the status bars, tabLayout and indicatorView, get no
   * field. They exist in the layout but cannot be reached through this class.
   */
  protected PersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bottomContainer, ImageView communityEntranceIv,
      RelativeLayout rootContainer, LinearLayout sendMpLayout, TextView nameTv,
      SimpleDraweeView avatar, ImageView backIv, ImageView moreIv, ImageView shareIv,
      LinearLayout headContainer, ZoomCoordinatorLayout zoomLayout, ConstraintLayout infoContainer,
      ImageView followIconIv, ImageView followIv, ImageView messageIv, LinearLayout tabContainer,
      TextView levelTv, ConstraintLayout statusContainer, TextView tagTv,
      SimpleDraweeView headSdv, LinearLayout circleLayout, TextView circleNumberTv,
      LinearLayout applicationLayout, ImageView settingsIv, StatusBarView statusBar,
      StatusBarView statusBar2, ConstraintLayout entranceLayout, TabIndicatorView indicatorView,
      TabLayout tabLayout, View messageIndicatorV, TextView myVipTabTv, Toolbar toolbar,
      RelativeLayout gameContainer, SimpleDraweeView bgImageSdv, RelativeLayout userContainer,
      LinearLayout statsContainer, TextView countTv, LinearLayout countContainer,
      TextView countTv2, LinearLayout followersLayout, TextView followersTv,
      LinearLayout followingLayout, TextView followingTv, TextView postsTv,
      LinearLayout likesLayout, TextView likesTv, AvatarBorderView userAvatar, TextView fansTv,
      TextView sexTv, LinearLayout ageContainer, SimpleDraweeView badgeSdv, TextView signatureTv,
      LinearLayout tipContainer, TextView tipTv, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.rootContainer = rootContainer;
    this.nameTv = nameTv;
    this.avatar = avatar;
    this.backIv = backIv;
    this.moreIv = moreIv;
    this.shareIv = shareIv;
    this.headContainer = headContainer;
    this.zoomLayout = zoomLayout;
    this.infoContainer = infoContainer;
    this.followIv = followIv;
    this.messageIv = messageIv;
    this.tabContainer = tabContainer;
    this.levelTv = levelTv;
    this.statusContainer = statusContainer;
    this.tagTv = tagTv;
    this.headSdv = headSdv;
    this.settingsIv = settingsIv;
    this.toolbar = toolbar;
    this.gameContainer = gameContainer;
    this.bgImageSdv = bgImageSdv;
    this.userContainer = userContainer;
    this.statsContainer = statsContainer;
    this.countContainer = countContainer;
    this.countTv = countTv2;
    this.followersLayout = followersLayout;
    this.followersTv = followersTv;
    this.followingLayout = followingLayout;
    this.followingTv = followingTv;
    this.postsTv = postsTv;
    this.likesLayout = likesLayout;
    this.likesTv = likesTv;
    this.userAvatar = userAvatar;
    this.fansTv = fansTv;
    this.sexTv = sexTv;
    this.ageContainer = ageContainer;
    this.badgeSdv = badgeSdv;
    this.signatureTv = signatureTv;
    this.tipContainer = tipContainer;
    this.tipTv = tipTv;
    this.viewPager = viewPager;
  }

  /**
   * Null is allowed. What a null value shows is decided by the subclass's bindings.
   */
  public abstract void setMessageUnread(@Nullable MessageUnreadEntity messageUnread);

  /**
   * Returns null until setPersonal has been called with a value.
   */
  @Nullable
  public PersonalEntity getPersonal() {
    return mPersonal;
  }

  public abstract void setPersonal(@Nullable PersonalEntity personal);
}
