/*
 * Holds typed references to a card's left and right labels, container, badge text, progress bar,
 * status text and action text for a ViewDataBinding subclass. It declares no variables, setters,
 * inflate or bind methods, so an instance exists only through a subclass constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding  {

    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;

    /**
     * Forwards the component, root and field count to ViewDataBinding, then stores the views in
     * their final fields.
     */
    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText
        , TextView rightText
        , ConstraintLayout container
        , TextView badgeText
        , ProgressBar progressBar
        , ConstraintLayout extraLayout
        , TextView statusText
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.container = container;
        this.badgeText = badgeText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
