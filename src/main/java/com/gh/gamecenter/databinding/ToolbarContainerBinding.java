/*
 * Holds a LinearLayout container page whose included toolbar binding, of type
 * FragmentSearchDefaultBinding, is exposed as a public field. Only the toolbar is kept, and the
 * container is accepted but not stored.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    public final FragmentSearchDefaultBinding toolbar;

    protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , FragmentSearchDefaultBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
