/*
 * Abstract data binding that exposes a single image view and declares no variables of its own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SimpleImageBinding extends ViewDataBinding {
    public final SimpleDraweeView image;
    
    /**
     * Passes the component, root view and observed-field count to the base binding before storing
     * the image view.
     */
    protected SimpleImageBinding(final Object o, final View view, final int n, final SimpleDraweeView image) {
        super(o, view, n);
        this.image = image;
    }
}
