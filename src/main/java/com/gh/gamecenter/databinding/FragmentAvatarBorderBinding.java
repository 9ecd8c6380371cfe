/*
 * View binding for the fragment_avatar_border layout, built without data-binding variables. bind
 * walks the inflated tree and looks up each required view by id. It either wraps the views in an
 * instance or throws, naming the first id it could not find. Both inflate overloads end in bind,
 * and the private constructor means instances come only from these static factories. Each public
 * field is a non-null reference to one view, and getRoot returns the RelativeLayout that the
 * layout inflates to.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.common.view.StatusBarView;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class FragmentAvatarBorderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView changeAvatarTv;

  @NonNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final SimpleDraweeView forumBackground;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AvatarBorderView userAvatar;

  @NonNull
  public final NoScrollableViewPager viewPager;

  private FragmentAvatarBorderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout bottomContainer,
      @NonNull TextView changeAvatarTv,
      @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar, @NonNull TextView commitTv,
      @NonNull SimpleDraweeView forumBackground, @NonNull CoordinatorLayout forumContainer,
      @NonNull ConstraintLayout headContainer, @NonNull StatusBarView statusBar,
      @NonNull TabLayout tabLayout, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
      @NonNull AvatarBorderView userAvatar, @NonNull NoScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.changeAvatarTv = changeAvatarTv;
    this.collapsingToolbar = collapsingToolbar;
    this.commitTv = commitTv;
    this.forumBackground = forumBackground;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout's own root, which bind
    // needs; returning the parent instead would break the lookups and the cast in bind. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_avatar_border, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBorderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; the success
    // path returns from inside it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.changeAvatarTv;
      TextView changeAvatarTv = rootView.findViewById(id);
      if (changeAvatarTv == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = rootView.findViewById(id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.forumBackground;
      SimpleDraweeView forumBackground = rootView.findViewById(id);
      if (forumBackground == null) {
        break missingId;
      }

      id = R.id.forumContainer;
      CoordinatorLayout forumContainer = rootView.findViewById(id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.headContainer;
      ConstraintLayout headContainer = rootView.findViewById(id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarBorderView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollableViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentAvatarBorderBinding((RelativeLayout) rootView, appBar, bottomContainer,
          changeAvatarTv, collapsingToolbar, commitTv, forumBackground, forumContainer,
          headContainer, statusBar, tabLayout, titleTv, toolbar, userAvatar, viewPager);
    }
    // getResourceName turns the integer id back into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
