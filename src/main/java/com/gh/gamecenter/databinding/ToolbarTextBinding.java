/*
 * Holds a title layout whose included toolbar binding, of type AvatarItemBinding, is exposed as a
 * public field. Only that nested binding is kept, and the title view is accepted but not stored.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {

    public final AvatarItemBinding toolbar;

    protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AvatarItemBinding toolbar
            , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
