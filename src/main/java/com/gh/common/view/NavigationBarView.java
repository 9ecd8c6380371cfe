/*
 * Blank spacer view: it takes the full width offered and the height that
 * DensityUtils.getNavigationBarHeight returns (0 before KitKat), ignoring the height spec and
 * padding.
 */
package com.gh.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gh.common.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavigationBarView extends View {
    public NavigationBarView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr 0; the
        // two-argument constructor uses mask 4 to keep its attributes.
        this(context, null, 0, 6, null);
    }

    public NavigationBarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DensityUtils.getNavigationBarHeight(getContext()));
    }

    public NavigationBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public NavigationBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
