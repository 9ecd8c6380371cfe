package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a divider row that has no variables, and the layout root is the only view.
 */
public abstract class ItemBlankDividerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout dividerLayout;

    /**
     * The divider layout is the root view itself, so there is no separate root field.
     */
    protected ItemBlankDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout dividerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLayout = dividerLayout;
    }

}
