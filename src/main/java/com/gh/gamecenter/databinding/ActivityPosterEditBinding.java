/*
 * Declares the view references for the activity_poster_edit layout: a toolbar with a status bar
 * and a title, a tab layout with an indicator, and a pager. It also provides static factories that
 * either bind an already inflated view or inflate the layout. The constructor only stores the
 * references that the generated subclass passes in. The overloads without a component argument
 * look up DataBindingUtil's default component and forward to the overloads that take one, which
 * are marked @Deprecated.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public abstract class ActivityPosterEditBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TabIndicatorView tabIndicator;
    public final TabLayout tabLayout;
    public final NoScrollableViewPager activityViewPager;
    public final TextView titleTv;
    public final TextView normalTitle;
    public final Toolbar normalToolbar;
    public final ConstraintLayout normalToolbarContainer;
    public final StatusBarView statusBar;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The nine view arguments are stored in the
     * public final fields in the order given, so the subclass must pass them in this order.
     */
    protected ActivityPosterEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RelativeLayout rootLayout, TabIndicatorView tabIndicator, TabLayout tabLayout,
                                        NoScrollableViewPager activityViewPager, TextView titleTv, TextView normalTitle,
                                        Toolbar normalToolbar, ConstraintLayout normalToolbarContainer,
                                        StatusBarView statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.activityViewPager = activityViewPager;
        this.titleTv = titleTv;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.statusBar = statusBar;
    }

    public static ActivityPosterEditBinding bind(View view) {
        // Uses the component registered as DataBindingUtil's default, which may be null if none
        // was set, and forwards to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPosterEditBinding bind(View view, Object component) {
        // Binds the existing view against the activity_poster_edit layout id and casts the general
        // result to this type.
        return (ActivityPosterEditBinding)bind(component, view, R.layout.activity_poster_edit);
    }

  @NonNull
  public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the new view hierarchy is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates activity_poster_edit through inflateInternal, using the given parent and component.
    return ViewDataBinding.<ActivityPosterEditBinding>inflateInternal(inflater, R.layout.activity_poster_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no parent view; forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not
    // attached to any ViewGroup.
    return ViewDataBinding.<ActivityPosterEditBinding>inflateInternal(inflater, R.layout.activity_poster_edit, null, false, component);
  }
}
