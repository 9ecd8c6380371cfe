package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the gallery item's seven icon views, its container and its title. It has no bindable
 * variables.
 */
public abstract class GameGalleryItemBinding extends ViewDataBinding {
    public final com.gh.common.view.GameIconView iconView1;
    public final com.gh.common.view.GameIconView iconView2;
    public final com.gh.common.view.GameIconView iconView3;
    public final com.gh.common.view.GameIconView iconView4;
    public final com.gh.common.view.GameIconView iconView5;
    public final com.gh.common.view.GameIconView iconView6;
    public final com.gh.common.view.GameIconView iconView7;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView titleView;
    /**
     * The parameter order (container first) differs from the field order. Callers must pass views
     * in this parameter order.
     */
    protected GameGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.gh.common.view.GameIconView iconView1
        , com.gh.common.view.GameIconView iconView2
        , com.gh.common.view.GameIconView iconView3
        , com.gh.common.view.GameIconView iconView4
        , com.gh.common.view.GameIconView iconView5
        , com.gh.common.view.GameIconView iconView6
        , com.gh.common.view.GameIconView iconView7
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.iconView7 = iconView7;
        this.container = container;
        this.titleView = titleView;
    }
}
