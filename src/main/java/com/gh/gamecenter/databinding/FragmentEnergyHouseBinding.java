/*
 * Wraps the view tree of the fragment_energy_house layout, whose root is a CoordinatorLayout, and
 * keeps the views callers need as fields. bind looks up every required view by id in a fixed order
 * and builds the holder only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. inflate and inflateWithParent inflate the
 * layout and then go through bind, so they fail the same way. An instance only holds references
 * and has no variables, dirty flags or rebind cycle.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.MarqueeView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A plain view holder that can only be built through bind. Unlike the ViewDataBinding classes it
 * sits beside, it has no variables and nothing to rebind.
 */
public final class FragmentEnergyHouseBinding
{
    public final RelativeLayout bottomSheet;
    public final TabIndicatorView indicatorView;
    public final TextView loginTipTv;
    public final LinearLayout rollNotice;
    public final MarqueeView rollNoticeView;
    public final LinearLayout sizeContainer;
    public final TabLayout tabLayout;
    public final TextView userEnergy;
    public final RelativeLayout userEnergyContainer;
    public final AvatarBorderView userIconView;
    public final ViewPager viewPager;
  /** Same view as {@link #viewPager}, under the name callers use. */
  @NonNull
  public final ViewPager viewpager;
    /**
     * The CoordinatorLayout that bind received, handed back by getRoot.
     */
    private final CoordinatorLayout rootView;
    
    /**
     * Receives every view bind found, in lookup order, but stores only the root and eleven views
     * as fields, plus viewpager as a second name for viewPager. The root also arrives a second
     * time in the coordinatorLayout slot.
     */
    private FragmentEnergyHouseBinding(final CoordinatorLayout rootView, final ImageView imageView, final ImageView imageView2, final RelativeLayout bottomSheet, final CoordinatorLayout coordinatorLayout, final View view, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final View view2, final TabIndicatorView indicatorView, final TextView loginTipTv, final ImageView imageView6, final LinearLayout rollNotice, final MarqueeView rollNoticeView, final LinearLayout sizeContainer, final StatusBarView statusBarView, final StatusBarView statusBarView2, final RelativeLayout relativeLayout, final TabLayout tabLayout, final TextView title, final Toolbar toolbar, final TextView userEnergy, final RelativeLayout userEnergyContainer, final AvatarBorderView userIconView, final ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.indicatorView = indicatorView;
        this.loginTipTv = loginTipTv;
        this.rollNotice = rollNotice;
        this.rollNoticeView = rollNoticeView;
        this.sizeContainer = sizeContainer;
        this.tabLayout = tabLayout;
        this.userEnergy = userEnergy;
        this.userEnergyContainer = userEnergyContainer;
        this.userIconView = userIconView;
        this.viewPager = viewPager;
        this.viewpager = this.viewPager;
    }
    
    /**
     * Expects the root of an inflated fragment_energy_house layout. All 24 required views are
     * looked up beneath it in a fixed order. The first null result stops the search, and the
     * nested ifs fall through to the throw at the end.
     */
    public static FragmentEnergyHouseBinding bind(final View view) {
        // id holds the last view looked up, so a missing one can be reported by name
        int id = R.id.backIv;
        // findViewById searches the view and all its descendants, so nested views are found
        // anywhere in the tree. Each cast fails with ClassCastException if the id belongs to a
        // view of a different type.
        final ImageView backIv = (ImageView) view.findViewById(R.id.backIv);
        if (backIv != null) {
            id = R.id.background;
            final ImageView background = (ImageView) view.findViewById(R.id.background);
            if (background != null) {
                id = R.id.bottomSheet;
                final RelativeLayout bottomSheet = (RelativeLayout) view.findViewById(R.id.bottomSheet);
                if (bottomSheet != null) {
                    // The root is cast only after the first three lookups succeed. A layout whose
                    // root is not a CoordinatorLayout therefore fails here with ClassCastException
                    // rather than with the missing-view message.
                    final CoordinatorLayout rootView = (CoordinatorLayout) view;
                    id = R.id.collapsedBg;
                    // Kept as a plain View. Only its presence is checked.
                    final View collapsedBg = view.findViewById(R.id.collapsedBg);
                    if (collapsedBg != null) {
                        id = R.id.earnEnergy;
                        final ImageView earnEnergy = (ImageView) view.findViewById(R.id.earnEnergy);
                        if (earnEnergy != null) {
                            id = R.id.exchangeCommodity;
                            final ImageView exchangeCommodity = (ImageView) view.findViewById(R.id.exchangeCommodity);
                            if (exchangeCommodity != null) {
                                id = R.id.exchangeRuleTv;
                                final ImageView exchangeRuleTv = (ImageView) view.findViewById(R.id.exchangeRuleTv);
                                if (exchangeRuleTv != null) {
                                    id = R.id.expandedBg;
                                    final View expandedBg = view.findViewById(R.id.expandedBg);
                                    if (expandedBg != null) {
                                        id = R.id.indicatorView;
                                        final TabIndicatorView indicatorView = (TabIndicatorView) view.findViewById(R.id.indicatorView);
                                        if (indicatorView != null) {
                                            id = R.id.loginTipTv;
                                            final TextView loginTipTv = (TextView) view.findViewById(R.id.loginTipTv);
                                            if (loginTipTv != null) {
                                                id = R.id.lotteryParadise;
                                                final ImageView lotteryParadise = (ImageView) view.findViewById(R.id.lotteryParadise);
                                                if (lotteryParadise != null) {
                                                    id = R.id.rollNotice;
                                                    final LinearLayout rollNotice = (LinearLayout) view.findViewById(R.id.rollNotice);
                                                    if (rollNotice != null) {
                                                        id = R.id.rollNoticeMV;
                                                        // The rollNoticeMV id fills the rollNoticeView
                                                        // field.
                                                        final MarqueeView rollNoticeView = (MarqueeView) view.findViewById(R.id.rollNoticeMV);
                                                        if (rollNoticeView != null) {
                                                            id = R.id.sizeContainer;
                                                            final LinearLayout sizeContainer = (LinearLayout) view.findViewById(R.id.sizeContainer);
                                                            if (sizeContainer != null) {
                                                                id = R.id.statusBar;
                                                                // Two separate StatusBarView ids are required,
                                                                // statusBar and statusBarView. Either one missing
                                                                // aborts the bind.
                                                                final StatusBarView statusBar = (StatusBarView) view.findViewById(R.id.statusBar);
                                                                if (statusBar != null) {
                                                                    id = R.id.statusBarView;
                                                                    final StatusBarView statusBarView = (StatusBarView) view.findViewById(R.id.statusBarView);
                                                                    if (statusBarView != null) {
                                                                        id = R.id.tabContainer;
                                                                        final RelativeLayout tabContainer = (RelativeLayout) view.findViewById(R.id.tabContainer);
                                                                        if (tabContainer != null) {
                                                                            id = R.id.tabLayout;
                                                                            final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
                                                                            if (tabLayout != null) {
                                                                                id = R.id.title;
                                                                                final TextView title = (TextView) view.findViewById(R.id.title);
                                                                                if (title != null) {
                                                                                    id = R.id.toolbar;
                                                                                    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        id = R.id.userEnergy;
                                                                                        final TextView userEnergy = (TextView) view.findViewById(R.id.userEnergy);
                                                                                        if (userEnergy != null) {
                                                                                            id = R.id.userEnergyContainer;
                                                                                            final RelativeLayout userEnergyContainer = (RelativeLayout) view.findViewById(R.id.userEnergyContainer);
                                                                                            if (userEnergyContainer != null) {
                                                                                                id = R.id.userIcon;
                                                                                                // The userIcon id fills the userIconView field.
                                                                                                final AvatarBorderView userIcon = (AvatarBorderView) view.findViewById(R.id.userIcon);
                                                                                                if (userIcon != null) {
                                                                                                    id = R.id.viewpager;
                                                                                                    // This is the last check. The id is viewpager in
                                                                                                    // lower case, while the field it fills is viewPager.
                                                                                                    final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
                                                                                                    if (viewPager != null) {
                                                                                                        // All 24 lookups succeeded. rootView is passed
                                                                                                        // twice: once as the root and once in the
                                                                                                        // coordinatorLayout slot.
                                                                                                        return new FragmentEnergyHouseBinding(rootView, backIv, background, bottomSheet,
                                                                                                                rootView, collapsedBg, earnEnergy, exchangeCommodity, exchangeRuleTv,
                                                                                                                expandedBg, indicatorView, loginTipTv, lotteryParadise, rollNotice,
                                                                                                                rollNoticeView, sizeContainer, statusBar, statusBarView,
                                                                                                                tabContainer, tabLayout, title, toolbar,
                                                                                                                userEnergy, userEnergyContainer, userIcon, viewPager);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. For example, if every view up to toolbar exists
        // but userEnergy is missing, id was set to R.id.userEnergy just before that lookup, so the
        // message names userEnergy. getResourceName gives the full package:type/entry form.
        final String resourceName = view.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Inflates without a parent, so no container is used to resolve the root's layout params. The
     * caller must attach getRoot() itself.
     */
    public static FragmentEnergyHouseBinding inflate(final LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }
    
    public static FragmentEnergyHouseBinding inflateWithParent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Always inflates with attachToRoot false, even when b is true. The parent is still used
        // to build layout params, and the view is added by hand below.
        final View inflate = layoutInflater.inflate(R.layout.fragment_energy_house, viewGroup, false);
        if (b) {
            // A true b requires a non-null viewGroup. inflate always passes false, so its null
            // parent is never touched here.
            viewGroup.addView(inflate);
        }
        // The view is already attached to viewGroup when bind runs. If bind throws, the view stays
        // in the parent.
        return bind(inflate);
    }
    
    /**
     * Returns the root view bind received, already typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
