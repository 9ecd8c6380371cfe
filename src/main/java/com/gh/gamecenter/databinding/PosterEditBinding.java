/*
 * Abstract binding for the activity_poster_edit layout that keeps a tab indicator, a
 * non-scrollable view pager and a title text as public fields. Its constructor receives nine views
 * of the screen but stores only those three. Callers get instances only through bind, which
 * resolves an existing view through the data-binding library.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public abstract class PosterEditBinding extends ViewDataBinding {
    @NonNull
    public final TabIndicatorView tabIndicator;
    @NonNull
    public final NoScrollableViewPager viewPager;
    @NonNull
    public final TextView titleTv;

    protected PosterEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout containerLayout, TabIndicatorView tabIndicator, TabLayout tabLayout,
        NoScrollableViewPager viewPager, TextView titleTv, TextView playBubbleTv, Toolbar toolbar,
        ConstraintLayout topLayout, StatusBarView statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
        this.titleTv = titleTv;
    }

    @NonNull
    public static PosterEditBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PosterEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a root inflated from activity_poster_edit.
        return (PosterEditBinding)ViewDataBinding.bind(component, view, R.layout.activity_poster_edit);
    }
}
