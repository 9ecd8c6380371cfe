/*
 * Declares an abstract binding base that stores two TextView references, firstTv and secondTv,
 * passed in by a concrete subclass, with no variables or binding logic of its own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView firstTv;
    public final TextView secondTv;

    protected TwoTextBinding(Object bindingComponent, View root_view, int localFieldCount, TextView firstTv, TextView secondTv) {
        super(bindingComponent, root_view, localFieldCount);
        this.firstTv = firstTv;
        this.secondTv = secondTv;
    }
}
