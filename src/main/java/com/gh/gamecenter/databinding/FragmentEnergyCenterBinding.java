/*
 * View binding for fragment_energy_center. Both inflate overloads end in bind, which casts the
 * root to CoordinatorLayout and looks up 17 child views by id. It throws NullPointerException,
 * carrying the id's resource name, at the first view that is absent. The constructor receives all
 * the views plus the root twice, but keeps only the root and eight children as public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentEnergyCenterBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final View collapsedBg;

  @NonNull
  public final View expandedBg;

  @NonNull
  public final TabIndicatorView indicatorView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView userEnergy;

  @NonNull
  public final ViewPager viewpager;

  /**
   * rootView and rootLayout receive the same object from bind, and only rootView is stored. The
   * nine other child parameters that get no field are checked for presence but not kept.
   */
  private FragmentEnergyCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView background,
      @NonNull RelativeLayout bottomSheet, @NonNull CoordinatorLayout rootLayout,
      @NonNull View collapsedBg, @NonNull ImageView energyRuleTv, @NonNull View expandedBg,
      @NonNull TabIndicatorView indicatorView, @NonNull ImageView inviteIv,
      @NonNull ImageView signIv, @NonNull StatusBarView statusBarView,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topContainer,
      @NonNull TextView userEnergy, @NonNull RelativeLayout userEnergyContainer,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.collapsedBg = collapsedBg;
    this.expandedBg = expandedBg;
    this.indicatorView = indicatorView;
    this.tabLayout = tabLayout;
    this.topContainer = topContainer;
    this.userEnergy = userEnergy;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same CoordinatorLayout that bind cast. When the binding comes from inflate, this
   * is the layout root.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnergyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentEnergyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the call returns the layout root rather than the parent,
    // which is the view bind needs. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_energy_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose own type is CoordinatorLayout and whose subtree contains all 17 ids.
   */
  @NonNull
  public static FragmentEnergyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if backIv and viewpager were both missing, the
      // message would name backIv, the first one checked.
      id = R.id.backIv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      RelativeLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root fills the rootLayout slot itself, so it is cast instead of looked up. The cast
      // comes after three lookups, so a missing backIv, background or bottomSheet is reported
      // first. A root of the wrong type then raises ClassCastException, which skips the missing-id
      // message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.collapsedBg;
      View collapsedBg = rootView.findViewById(id);
      if (collapsedBg == null) {
        break missingId;
      }

      id = R.id.energyRuleTv;
      ImageView energyRuleTv = rootView.findViewById(id);
      if (energyRuleTv == null) {
        break missingId;
      }

      id = R.id.expandedBg;
      View expandedBg = rootView.findViewById(id);
      if (expandedBg == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      TabIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.inviteIv;
      ImageView inviteIv = rootView.findViewById(id);
      if (inviteIv == null) {
        break missingId;
      }

      id = R.id.signIv;
      ImageView signIv = rootView.findViewById(id);
      if (signIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      RelativeLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.userEnergy;
      TextView userEnergy = rootView.findViewById(id);
      if (userEnergy == null) {
        break missingId;
      }

      id = R.id.userEnergyContainer;
      RelativeLayout userEnergyContainer = rootView.findViewById(id);
      if (userEnergyContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments meet their non-null
      // annotations.
      return new FragmentEnergyCenterBinding(root, backIv, background, bottomSheet, root,
          collapsedBg, energyRuleTv, expandedBg, indicatorView, inviteIv, signIv, statusBarView,
          tabContainer, tabLayout, toolbar, topContainer, userEnergy, userEnergyContainer,
          viewpager);
    }
    // getResourceName gives the package:type/entry form, so the message names the view readably
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
