/*
 * Abstract binding base that forwards its component, root view and local field count to
 * ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

 public abstract class BaseTextBinding extends ViewDataBinding {

    protected BaseTextBinding(Object bindingComponent, View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
    }
}
