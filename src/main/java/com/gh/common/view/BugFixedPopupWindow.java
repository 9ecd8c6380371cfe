/*
 * PopupWindow whose constructors all end in the three-argument one, which sets a PaintDrawable of
 * color 0, meaning transparent, as the background.
 */
package com.gh.common.view;

import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BugFixedPopupWindow extends PopupWindow {

    public BugFixedPopupWindow() {
        this(null, 0, 0, 7, null);
    }

    public BugFixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new PaintDrawable(0));
    }

    public /* synthetic */ BugFixedPopupWindow(View contentView, int width, int height, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit swaps in a default: bit 1 gives a null view, bit 2 a zero width and
        // bit 4 a zero height. For example, the no-argument constructor passes 7 and the one-view
        // constructor passes 6.
        this((mask & 1) != 0 ? null : contentView, (mask & 2) != 0 ? 0 : width, (mask & 4) != 0 ? 0 : height);
    }

    public BugFixedPopupWindow(View contentView) {
        this(contentView, 0, 0, 6, null);
    }

    public BugFixedPopupWindow(View contentView, int width) {
        this(contentView, width, 0, 4, null);
    }
}
