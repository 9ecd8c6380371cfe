/*
 * A view whose measured height equals the status bar height, so placing it in a layout reserves
 * exactly that space. Its width is whatever size the parent's width spec offers.
 */
package com.gh.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gh.common.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatusBarView extends View {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Below API 19 the height is 0, so the view takes no room. The parent's height spec is
        // never consulted.
        int statusBarHeight = Build.VERSION.SDK_INT < 19 ? 0 : DensityUtils.getStatusBarHeight(getResources());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }

    public StatusBarView(Context context) {
        // Mask 6 sets bits 2 and 4, which gives a null attribute set and a defStyleAttr of 0.
        this(context, null, 0, 6, null);
    }

    public StatusBarView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public StatusBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public StatusBarView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
