/*
 * Frame layout that, from API 21, passes the window insets it receives to each child directly and
 * returns them unchanged.
 */
package com.gh.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaterializedFrameLayout extends FrameLayout {

    public MaterializedFrameLayout(Context context) {
        // Mask bit 2 replaces attributeSet with null, so this builds the view with no XML
        // attributes.
        this(context, null, 2, null);
    }

    public MaterializedFrameLayout(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
    }

    public MaterializedFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // Set on attach, so it replaces any insets listener set on the view earlier. Each
            // child gets the same incoming insets object, and what a child returns is ignored.
            setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    int childCount = MaterializedFrameLayout.this.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        MaterializedFrameLayout.this.getChildAt(i).dispatchApplyWindowInsets(windowInsets);
                    }
                    return windowInsets;
                }
            });
        }
    }
}
