/*
 * Assertion helpers for laid-out screens, all measuring views through onScreen in screen
 * coordinates. They check that views don't overlap, are stacked or side by side, are wide enough
 * for their text, are not drawn over by later siblings, and have enough text contrast. Each
 * failure message names the view by its resource entry name, or by toString when it has no id.
 * firstLine and child are lookups for other checks.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.shape.MaterialShapeDrawable;

/** What a user must be able to see on a drawn screen: views shown, with a size, apart from each other and not covered. */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** Each view is shown with a non-zero size, and no two of them overlap on the screen. */
    public static void apart(View... views) {
        // Each view is compared with every view before it, so n views make n(n−1)/2 checks.
        // Rect.intersects is strict, so views that only share an edge pass.
        Rect[] rects = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            rects[i] = onScreen(views[i]);
            assertTrue(name(views[i]) + " not shown: " + rects[i], views[i].isShown() && !rects[i].isEmpty());
            for (int j = 0; j < i; j++) {
                assertFalse(name(views[i]) + " " + rects[i] + " over " + name(views[j]) + " " + rects[j],
                        Rect.intersects(rects[i], rects[j]));
            }
        }
    }

    /** Each view is shown with a non-zero size, each one starting at or under the bottom of the one before. */
    public static void below(View... views) {
        // The first view is only checked for being shown, and each later one against the view just
        // before it.
        for (int i = 0; i < views.length; i++) {
            Rect rect = onScreen(views[i]);
            assertTrue(name(views[i]) + " not shown: " + rect, views[i].isShown() && !rect.isEmpty());
            if (i > 0) {
                Rect above = onScreen(views[i - 1]);
                assertTrue(name(views[i]) + " " + rect + " not under " + name(views[i - 1]) + " " + above, rect.top >= above.bottom);
            }
        }
    }

    /** Each view is shown with a non-zero size, on the row of the one before and starting at or after its end. */
    public static void beside(View... views) {
        // Starts at the second view. The first is checked only for a non-empty rect, as "before";
        // its isShown is not checked. The strict top/bottom tests mean the two rects must share
        // some vertical span.
        for (int i = 1; i < views.length; i++) {
            Rect rect = onScreen(views[i]);
            Rect before = onScreen(views[i - 1]);
            assertTrue(name(views[i]) + " not shown: " + rect, views[i].isShown() && !rect.isEmpty() && !before.isEmpty());
            assertTrue(name(views[i]) + " " + rect + " not beside " + name(views[i - 1]) + " " + before,
                    rect.left >= before.right && rect.top < before.bottom && before.top < rect.bottom);
        }
    }

    /** Each text is shown at least as wide as its words measure (real widths need @GraphicsMode(NATIVE): the legacy one measures a character 1px). */
    public static void whole(TextView... texts) {
        // The width available is the view's width less its total paddings, which include compound
        // drawables. For example, a width of 100 with 8 on each side leaves 84, which passes for
        // words measuring 80.
        for (TextView t : texts) {
            float words = t.getPaint().measureText(t.getText().toString());
            assertTrue(name(t) + " '" + t.getText() + "' " + onScreen(t) + " narrower than " + words, t.isShown()
                    && t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight() >= words);
        }
    }

    /** The words on the text's first line (an ellipsized line still holds them all; a line cut at a word doesn't). */
    public static String firstLine(TextView text) {
        // getLineEnd(0) is the end of the first line in the text, so the substring is exactly what
        // the layout put on that line.
        return text.getText().subSequence(0, text.getLayout().getLineEnd(0)).toString();
    }

    /** No shown view with a background (a placeholder, a skeleton) is drawn over the given view. */
    public static void notCovered(View view) {
        // Views drawn later are drawn on top, so at each level up the tree only the siblings after
        // the current view are checked.
        Rect rect = onScreen(view);
        for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                assertFalse(name(view) + " covered by " + parent.getChildAt(i), covers(parent.getChildAt(i), rect));
            }
        }
    }

    /**
     * A hidden view, or one that misses the rect, never covers. Any background counts as cover. A
     * group without a background covers only if one of its descendants does.
     */
    private static boolean covers(View v, Rect rect) {
        if (!v.isShown() || !Rect.intersects(onScreen(v), rect)) {
            return false;
        }
        if (v.getBackground() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (covers(((ViewGroup) v).getChildAt(i), rect)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text stands out (contrast at least 3) from the colour behind it: the first solid background (an app bar's fill, or a picture or shape drawn natively) under it, else the white page. */
    public static void readable(TextView text) {
        // The walk starts at the text view itself and goes up through its parents. The first
        // colour with a non-zero alpha is taken. If none is found, the colour behind is white.
        int behind = Color.WHITE;
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable bg = v.getBackground();
            int color = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor()
                    : bg instanceof MaterialShapeDrawable && ((MaterialShapeDrawable) bg).getFillColor() != null
                    ? ((MaterialShapeDrawable) bg).getFillColor().getDefaultColor() : bg != null ? drawnBehind(bg, v, text) : 0;
            if (Color.alpha(color) > 0) {
                behind = color;
                break;
            }
        }
        // Both colours are made fully opaque, so alpha is ignored. Black on white gives 21, and
        // the check needs at least 3.
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor() | 0xFF000000, behind | 0xFF000000);
        assertTrue(name(text) + " on its background: contrast " + contrast, contrast >= 3);
    }

    /** The colour a background (a picture, a shape) draws under the text's centre; transparent unless drawn natively. */
    private static int drawnBehind(Drawable bg, View v, TextView text) {
        // The bitmap is at least 1×1, since a bitmap can't be created with a zero size.
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        Rect bounds = bg.copyBounds();
        bg.setBounds(0, 0, w, h);
        bg.draw(new android.graphics.Canvas(bitmap));
        // The drawable belongs to the view, so its own bounds are put back after drawing.
        bg.setBounds(bounds);
        Rect at = onScreen(v), center = onScreen(text);
        // The text's centre is moved into the background view's frame and clamped into the bitmap.
        return bitmap.getPixel(Math.min(w - 1, Math.max(0, center.centerX() - at.left)), Math.min(h - 1, Math.max(0, center.centerY() - at.top)));
    }

    /** The group's first child of the given type (a toolbar's menu or back button). */
    public static View child(ViewGroup group, Class<?> type) {
        // Only direct children are searched. An AssertionError is thrown if none matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view's place on the screen. */
    public static Rect onScreen(View v) {
        // The rect starts at the view's position on screen and spans its current width and height,
        // so an unlaid view gives an empty rect.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    }
}
