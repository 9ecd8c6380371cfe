/*
 * Finds the views of a forum search screen by id and exposes ten of them as public fields. There
 * is no inflate method: callers pass an already inflated root to bind. bind checks eleven ids in a
 * fixed order and throws NullPointerException naming the first id it cannot find. The root must be
 * a FrameLayout. Neither the root nor the titleTv view is kept after construction.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.view.ClearEditTextNormal;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

public final class ForumSearchBinding {
  /**
   * Some field names differ from the ids they come from: closeIcon is closeIv, divider is line and
   * searchEditText is searchEt.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout forumContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View maskView;

  @NonNull
  public final ClearEditTextNormal searchEditText;

  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * rootView and titleTv are accepted but not stored, so a caller that needs either must keep its
   * own reference.
   */
  private ForumSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout forumContainer, @NonNull View divider, @NonNull View maskView,
      @NonNull ClearEditTextNormal searchEditText, @NonNull FrameLayout searchResultContainer,
      @NonNull RelativeLayout tabContainer, @NonNull TabIndicatorView tabIndicator,
      @NonNull TabLayout tabLayout, @NonNull TextView titleTv, @NonNull ViewPager viewPager) {
    this.closeIcon = closeIcon;
    this.forumContainer = forumContainer;
    this.divider = divider;
    this.maskView = maskView;
    this.searchEditText = searchEditText;
    this.searchResultContainer = searchResultContainer;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ForumSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the exception below, and id still names the
    // view that failed.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.forumContainer;
      ConstraintLayout forumContainer = rootView.findViewById(id);
      if (forumContainer == null) {
        break missingId;
      }

      // divider is looked up as a plain View, so a view of any type with id line satisfies the
      // check.
      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      ClearEditTextNormal searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      FrameLayout searchResultContainer = rootView.findViewById(id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabIndicatorView tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // titleTv must be present even though the holder does not keep it, so a layout without it
      // fails bind.
      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than with the
      // missing-id message.
      return new ForumSearchBinding((FrameLayout) rootView, closeIcon, forumContainer, divider,
          maskView, searchEditText, searchResultContainer, tabContainer, tabIndicator, tabLayout,
          titleTv, viewPager);
    }
    // The message carries the resource name of the first missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
