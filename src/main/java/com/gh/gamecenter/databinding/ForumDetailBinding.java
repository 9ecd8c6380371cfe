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

/**
 * Abstract data-binding base for the forum detail layout. A subclass supplies the views and
 * implements setForumDetail.
 */
public abstract class ForumDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleDraweeView draweeIcon;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final GameIconView gameIconFirst;

  @NonNull
  public final GameIconView gameIconSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NoScrollableViewPager viewPager;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final CustomOrderDrawChildLinearLayout drawOrderLayout;

  @NonNull
  public final TextView tvDrawOrder;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ViewPagerSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final NoConnectionBinding emptyLayout;

  @NonNull
  public final ReuseNoneDataBinding errorLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvReply;

  /**
   * Holds the entity last passed to setForumDetail, and may be null.
   */
  protected ForumDetailEntity mForumDetail;

  /**
   * Several arguments are accepted but never stored: rlContent, llGameIcon, tabIndicator, tabs,
   * rlTabTitle and ivBackgroundTop. Many arguments share a type, so swapping two TextView or
   * ImageView arguments still compiles but wires the wrong view to a field. The argument order
   * must match the subclass call exactly.
   */
  protected ForumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView ivAvatar, ImageView ivBackground, LinearLayout llTabs,
      TextView tvTitle, SimpleDraweeView draweeIcon, CoordinatorLayout coordinatorLayout,
      ImageView ivBanner, TextView tvCount, ConstraintLayout rlContent, TextView tvFollow,
      LinearLayout llGameIcon, GameIconView gameIconFirst, GameIconView gameIconSecond,
      RecyclerView recyclerView, LinearLayout llBottom, TabIndicatorView tabIndicator,
      TabLayout tabs, NoScrollableViewPager viewPager, TextView tvSort,
      ConstraintLayout rlTabTitle, CustomOrderDrawChildLinearLayout drawOrderLayout,
      TextView tvDrawOrder, RelativeLayout rlHeader, TextView tvSubtitle,
      ViewPagerSwipeRefreshLayout appBarRefresh, LoadingBinding loadingLayout,
      NoConnectionBinding emptyLayout, ReuseNoneDataBinding errorLayout, ImageView ivPlay,
      RelativeLayout rlContainer, TextView tvTime, Toolbar toolbar, ImageView ivBackgroundTop,
      LinearLayout llComment, TextView tvReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.llTabs = llTabs;
    this.tvTitle = tvTitle;
    this.draweeIcon = draweeIcon;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBanner = ivBanner;
    this.tvCount = tvCount;
    this.tvFollow = tvFollow;
    this.gameIconFirst = gameIconFirst;
    this.gameIconSecond = gameIconSecond;
    this.recyclerView = recyclerView;
    this.llBottom = llBottom;
    this.viewPager = viewPager;
    this.tvSort = tvSort;
    this.drawOrderLayout = drawOrderLayout;
    this.tvDrawOrder = tvDrawOrder;
    this.rlHeader = rlHeader;
    this.tvSubtitle = tvSubtitle;
    // The argument named appBarRefresh is exposed through the field refreshLayout.
    this.refreshLayout = appBarRefresh;
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.ivPlay = ivPlay;
    this.rlContainer = rlContainer;
    this.tvTime = tvTime;
    this.toolbar = toolbar;
    this.llComment = llComment;
    this.tvReply = tvReply;
  }

  /**
   * Null is accepted. Any data binding to the layout must handle a missing entity.
   */
  public abstract void setForumDetail(@Nullable ForumDetailEntity forumDetail);
}
