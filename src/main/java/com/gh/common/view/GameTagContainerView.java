/*
 * A horizontal LinearLayout of tags that checks after every layout pass whether its children
 * overflow. It adds up each child's natural width and its left and right margins. When the sum
 * exceeds the view's width and more than one child remains, the last child is removed. Any
 * exception during the check is swallowed.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class GameTagContainerView extends LinearLayout {

    public GameTagContainerView(Context context) {
        this(context, null);
    }

    public GameTagContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        try {
            int totalWidth = 0;
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                View tag = getChildAt(index);

                ViewGroup.LayoutParams layoutParams = tag.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    // Zero specs are UNSPECIFIED, so each tag reports its natural width rather
                    // than the width the layout gave it.
                    tag.measure(0, 0);
                    totalWidth += (((LinearLayout.LayoutParams) layoutParams).leftMargin) + ((LayoutParams) layoutParams).rightMargin + tag.getMeasuredWidth();
                }
            }

            // Only one child is removed per pass. removeViewAt requests a new layout, so the check
            // runs again until the tags fit or a single tag is left.
            if (totalWidth > getWidth() && getChildCount() > 1) {
                removeViewAt(getChildCount() - 1);
            }
        } catch (Throwable ignored) {

        }
    }
}
