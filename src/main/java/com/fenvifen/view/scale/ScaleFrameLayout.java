/*
 * A plain FrameLayout with the code and XML constructors; it adds no measuring, layout or drawing
 * of its own.
 */
package com.fenvifen.view.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame container of the game banner and subject items; the bindings only hold it as a view.
 */
public class ScaleFrameLayout extends FrameLayout {

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
