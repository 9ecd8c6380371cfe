/*
 * Inflates the home wrapper screen and binds its app bar, collapsing toolbar, tab strip with
 * indicator, view pager, status bar and two included layouts for the loading and no-connection
 * states. bind looks each view up in a fixed order. For the included layouts it wraps the found
 * container in its own binding through LoadingBinding.bind and NoConnectionBinding.bind. The root
 * view serves as both rootView and rootContainer. The coordinator and the wrapper toolbar must
 * exist but are not kept as fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.common.view.Gh_ViewPager;
import com.gh.common.view.NoDefaultMinWidthTabLayout;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentMainHomeWrapperBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TabIndicatorView indicatorView;

    /**
     * Nested binding for the included loading layout, built from the view with ID
     * loadingContainer.
     */
    @NonNull
    public final LoadingBinding loadingLayout;

    /**
     * Nested binding for the included no-connection layout, built from the view with ID
     * noConnectionContainer.
     */
    @NonNull
    public final NoConnectionBinding noConnectionLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final NoDefaultMinWidthTabLayout tabLayout;

    @NonNull
    public final Gh_ViewPager viewPager;

    /**
     * The same object as rootView, so either field reaches the screen root.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * Receives views that bind has already checked. coordinator and wrapperToolbar are accepted
     * but not stored.
     */
    private FragmentMainHomeWrapperBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull TabIndicatorView indicatorView,
            @NonNull LoadingBinding loadingLayout, @NonNull NoConnectionBinding noConnectionLayout,
            @NonNull StatusBarView statusBar, @NonNull RelativeLayout tabContainer,
            @NonNull NoDefaultMinWidthTabLayout tabLayout, @NonNull Gh_ViewPager viewPager,
            @NonNull RelativeLayout rootContainer, @NonNull FrameLayout wrapperToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.indicatorView = indicatorView;
        this.loadingLayout = loadingLayout;
        this.noConnectionLayout = noConnectionLayout;
        this.statusBar = statusBar;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainHomeWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainHomeWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Added to parent by hand after inflating unattached, so the returned binding wraps the
        // layout root. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main_home_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainHomeWrapperBinding bind(@NonNull View rootView) {
        // Every lookup records its ID in id before searching. A break out of the labeled block
        // therefore leaves id pointing at the first missing view, which the code after the block
        // turns into a resource name.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            TabIndicatorView indicatorView = (TabIndicatorView) rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            // The included layout is found by its container ID. A missing container breaks out
            // before any nested binding is made.
            id = R.id.loadingContainer;
            View loadingContainer = rootView.findViewById(id);
            if (loadingContainer == null) {
                break missingId;
            }
            // Wraps the found container in its own binding. The included layout's views are then
            // reached through loadingLayout rather than through fields here.
            LoadingBinding loadingLayout = LoadingBinding.bind(loadingContainer);

            id = R.id.noConnectionContainer;
            View noConnectionContainer = rootView.findViewById(id);
            if (noConnectionContainer == null) {
                break missingId;
            }
            NoConnectionBinding noConnectionLayout = NoConnectionBinding.bind(noConnectionContainer);

            id = R.id.statusBar;
            StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            RelativeLayout tabContainer = (RelativeLayout) rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            NoDefaultMinWidthTabLayout tabLayout = (NoDefaultMinWidthTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            Gh_ViewPager viewPager = (Gh_ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // No lookup is needed because the root is itself the container. The cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            // Checked after everything else, so it is the last view whose absence can be reported.
            id = R.id.wrapper_toolbar;
            FrameLayout wrapperToolbar = (FrameLayout) rootView.findViewById(id);
            if (wrapperToolbar == null) {
                break missingId;
            }

            return new FragmentMainHomeWrapperBinding((RelativeLayout) rootView, appBar,
                    collapsingToolbar, coordinator, indicatorView, loadingLayout, noConnectionLayout,
                    statusBar, tabContainer, tabLayout, viewPager, rootContainer, wrapperToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if the layout had no statusBar view, the lookups from appbar through
        // noConnectionContainer succeed, and the message ends with the statusBar resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
