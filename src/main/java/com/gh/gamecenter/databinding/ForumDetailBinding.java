/*
 * Holds typed references to the views of the fragment_forum_detail layout, along with one
 * ForumDetailEntity variable, and offers static factories that create or attach such a binding.
 * All inflate overloads end in ViewDataBinding.inflateInternal with that layout id, and all bind
 * overloads end in ViewDataBinding.bind. When no component is given, each one uses the default
 * component from DataBindingUtil. A concrete subclass supplies the views through the protected
 * constructor and implements setForumDetail, while getForumDetail reads back the protected
 * mForumDetail field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ViewPagerSwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CustomOrderDrawChildLinearLayout;
import com.gh.common.view.GameIconView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public abstract class ForumDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView communityEdit;

  @NonNull
  public final ImageView filterArrow;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final SimpleDraweeView draweeIcon;

  @NonNull
  public final CoordinatorLayout forumContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView forumFilter;

  @NonNull
  public final ConstraintLayout forumNameContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout forumRuleContainer;

  @NonNull
  public final GameIconView forumThumbBig;

  @NonNull
  public final GameIconView forumThumbSmall;

  @NonNull
  public final RecyclerView forumTopContentRv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final CustomOrderDrawChildLinearLayout drawOrderLayout;

  @NonNull
  public final TextView moderatorGuideClose;

  @NonNull
  public final RelativeLayout moderatorGuideContainer;

  @NonNull
  public final TextView moderatorTv;

  @NonNull
  public final ViewPagerSwipeRefreshLayout refreshLayout;

  /**
   * reuseLoading, reuseNoConnection and reuseNoneData are bindings of included layouts, not views,
   * so the views inside those layouts are reached through these objects.
   */
  @NonNull
  public final LoadingBinding reuseLoading;

  @NonNull
  public final NoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TextView tvTitleSmall;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView videoFilterArrow;

  @NonNull
  public final LinearLayout videoFilterContainer;

  @NonNull
  public final TextView videoForumFilter;

  /**
   * Backing field for getForumDetail; it is null until something assigns it, and because
   * setForumDetail is abstract that assignment lives in a subclass.
   */
  protected ForumDetailEntity mForumDetail;

  /**
   * Views arrive by position and are stored one to one in the final fields, so the argument order
   * must match the field list exactly. Swapping two arguments of the same type, such as two
   * TextViews, would compile and quietly mix the views up. _localFieldCount is handed to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ForumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView communityEdit, ImageView filterArrow,
      LinearLayout filterContainer, TextView followTv, SimpleDraweeView draweeIcon,
      CoordinatorLayout forumContainer, ImageView ivBanner, TextView forumFilter,
      ConstraintLayout forumNameContainer, TextView titleTv, LinearLayout forumRuleContainer,
      GameIconView forumThumbBig, GameIconView forumThumbSmall, RecyclerView forumTopContentRv,
      LinearLayout llBottom, TabIndicatorView fragmentTabIndicator, TabLayout fragmentTabLayout,
      NoScrollableViewPager fragmentViewPager, TextView tvSubtitle, ConstraintLayout headContainer,
      CustomOrderDrawChildLinearLayout drawOrderLayout, TextView moderatorGuideClose,
      RelativeLayout moderatorGuideContainer, TextView moderatorTv,
      ViewPagerSwipeRefreshLayout refreshLayout, LoadingBinding reuseLoading,
      NoConnectionBinding reuseNoConnection, ReuseNoneDataBinding reuseNoneData, ImageView searchIv,
      RelativeLayout tabContainer, TextView tvTitleSmall, Toolbar toolbar,
      ImageView videoFilterArrow, LinearLayout videoFilterContainer, TextView videoForumFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.communityEdit = communityEdit;
    this.filterArrow = filterArrow;
    this.filterContainer = filterContainer;
    this.followTv = followTv;
    this.draweeIcon = draweeIcon;
    this.forumContainer = forumContainer;
    this.ivBanner = ivBanner;
    this.forumFilter = forumFilter;
    this.forumNameContainer = forumNameContainer;
    this.titleTv = titleTv;
    this.forumRuleContainer = forumRuleContainer;
    this.forumThumbBig = forumThumbBig;
    this.forumThumbSmall = forumThumbSmall;
    this.forumTopContentRv = forumTopContentRv;
    this.llBottom = llBottom;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.tvSubtitle = tvSubtitle;
    this.headContainer = headContainer;
    this.drawOrderLayout = drawOrderLayout;
    this.moderatorGuideClose = moderatorGuideClose;
    this.moderatorGuideContainer = moderatorGuideContainer;
    this.moderatorTv = moderatorTv;
    this.refreshLayout = refreshLayout;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.searchIv = searchIv;
    this.tabContainer = tabContainer;
    this.tvTitleSmall = tvTitleSmall;
    this.toolbar = toolbar;
    this.videoFilterArrow = videoFilterArrow;
    this.videoFilterContainer = videoFilterContainer;
    this.videoForumFilter = videoForumFilter;
  }

  /**
   * Abstract: the concrete binding decides how the entity is stored and applied to the views, and
   * the annotation allows null.
   */
  public abstract void setForumDetail(@Nullable ForumDetailEntity forumDetail);
  @Nullable
  public ForumDetailEntity getForumDetail() {
    return mForumDetail;
  }

  /**
   * Inflates fragment_forum_detail under root, following LayoutInflater's usual rules: with
   * attachToRoot true the new hierarchy is added to root, and with false root only supplies layout
   * parameters.
   */
  @NonNull
  public static ForumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component as an Object; both root-taking
   * variants end here.
   */
  @NonNull
  @Deprecated
  public static ForumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ForumDetailBinding>inflateInternal(inflater, R.layout.fragment_forum_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout parameters and is
   * not attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, matching the parentless overload above.
   */
  @NonNull
  @Deprecated
  public static ForumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ForumDetailBinding>inflateInternal(inflater, R.layout.fragment_forum_detail, null, false, component);
  }

  /**
   * Creates a binding for a view already inflated from fragment_forum_detail, using the default
   * component.
   */
  public static ForumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id, so the view is expected to be
   * the root of fragment_forum_detail.
   */
  @Deprecated
  public static ForumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForumDetailBinding) bind(component, view, R.layout.fragment_forum_detail);
  }
}
