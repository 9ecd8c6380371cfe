/*
 * Gives the tests two helpers: a measure and layout pass at a fixed height, so a RecyclerView
 * binds and attaches its rows, and a depth-first walk that gathers the text of every shown
 * TextView. Tests lay a list out first and then read its texts, because a row that was never laid
 * out is not yet a child to walk.
 */
package com.gh.gamecenter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** View lookups shared by the tests of the personal tab, user home, messages, energy, my games. */
public final class Views {
    private Views() {
    }

    /** Lays the view out at a phone screen's size (1080 x 1920), as the window would, so a list shows its rows. */
    public static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Lays the view out as wide as its window shows it, tall enough (1920) for a list's rows. */
    public static <V extends View> V laidOutOnScreen(V v) {
        // The width is read from the root view, so the root must already be laid out; before that
        // it reads as zero.
        int width = v.getRootView().getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, 1920);
        return v;
    }

    /** The texts of all shown TextViews under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so a shown child under a
        // hidden parent is left out too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, Buttons and EditTexts included, and a TextView is still
        // walked below when it is also a ViewGroup.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
