/*
 * Relative layout that, from API 21, either consumes the window insets itself or passes the same
 * insets to every child, depending on mConsumeWindowInset. The flag comes from the
 * mrlConsumeWindowInset attribute and is read each time insets arrive, so changing the public
 * field takes effect on the next insets pass.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;


public final class MaterializedRelativeLayout extends RelativeLayout {
    /**
     * Read from the attributes in the constructors that take them; the one-argument constructor leaves it false.
     */
    public boolean mConsumeWindowInset;

    public MaterializedRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaterializedRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaterializedRelativeLayout);
        this.mConsumeWindowInset = obtainStyledAttributes.getBoolean(R.styleable.MaterializedRelativeLayout_mrlConsumeWindowInset, false);
        obtainStyledAttributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    if (MaterializedRelativeLayout.this.mConsumeWindowInset) {
                        if (Build.VERSION.SDK_INT >= 20) {
                            // Keeps left, right and bottom but zeroes top, then consumes the rest.
                            // For example, insets (0, 72, 0, 48) become (0, 0, 0, 48) before being
                            // marked consumed. On this path this listener passes nothing to the
                            // children.
                            windowInsets = windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                            windowInsets = windowInsets.consumeSystemWindowInsets();
                        }
                    } else {
                        // Each child receives the original insets object, not what a previous
                        // child returned, and the caller gets them back unconsumed.
                        int childCount = MaterializedRelativeLayout.this.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            MaterializedRelativeLayout.this.getChildAt(i).dispatchApplyWindowInsets(windowInsets);
                        }
                    }
                    return windowInsets;
                }
            });
        }
    }

    public MaterializedRelativeLayout(Context context) {
        super(context);
    }
}
