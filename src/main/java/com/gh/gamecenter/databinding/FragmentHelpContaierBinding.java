package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base binding for the help container layout. It declares no variables, so it only gives typed
 * access to views found by id.
 */
public abstract class FragmentHelpContaierBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout contentContainer;
    public final ImageView deleteButton;
    /**
     * The two include fields are typed as plain View, so callers must cast them or look up views
     * inside them.
     */
    public final View includeNoConnection;
    public final View includeNoneData;
    public final View line;
    /**
     * Despite its name, this field holds the layout's AppBarLayout.
     */
    public final AppBarLayout recommendSubjectContainer;
    public final View searchBackground;
    public final ConstraintLayout searchBar;
    public final TextView searchButton;
    public final EditText searchInput;

    protected FragmentHelpContaierBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, FrameLayout contentContainer, ImageView deleteButton, View includeNoConnection, View includeNoneData, View line, AppBarLayout recommendSubjectContainer, View searchBackground, ConstraintLayout searchBar, TextView searchButton, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.deleteButton = deleteButton;
        this.includeNoConnection = includeNoConnection;
        this.includeNoneData = includeNoneData;
        this.line = line;
        this.recommendSubjectContainer = recommendSubjectContainer;
        this.searchBackground = searchBackground;
        this.searchBar = searchBar;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
    }
    public static FragmentHelpContaierBinding inflate(View root) {
        // This binds a root that is already inflated, using the default DataBindingComponent.
        return FragmentHelpContaierBinding.bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHelpContaierBinding bind(View root, Object bindingComponent) {
        // The cast only holds if the root was inflated from R.layout.fragment_help_contaier.
        return (FragmentHelpContaierBinding)bind(bindingComponent, root, R.layout.fragment_help_contaier);
    }
}
