package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a custom-column entry that has a single text view.
 */
public abstract class GamedetailItemCustomColumnItemBinding extends ViewDataBinding {
    // views
    public final TextView contentTv;

    /**
     * The content view is passed in by the subclass from slot 1.
     */
    protected GamedetailItemCustomColumnItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
    }

}
