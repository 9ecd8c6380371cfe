package com.gh.gamecenter.screens;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Layout checks (issue 25): the given views are shown, sized and drawn apart. */
public final class Apart {
    private Apart() {
    }

    /** The view's place on the screen. */
    public static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Each view is shown with a non-zero size, and no two of them overlap. */
    public static void apart(View... views) {
        for (int i = 0; i < views.length; i++) {
            Rect a = place(views[i]);
            assertTrue(i + " not shown: " + a, views[i].isShown() && a.width() > 0 && a.height() > 0);
            for (int j = 0; j < i; j++) {
                Rect b = place(views[j]);
                assertTrue(j + " " + b + " overlaps " + i + " " + a, !Rect.intersects(a, b));
            }
        }
    }

    /** The group's first child of the given type (a toolbar's menu or back button). */
    public static View child(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
