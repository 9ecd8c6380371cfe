/*
 * Helpers that tests use to find a shown TextView by its exact text in a view tree, to step
 * Robolectric's main looper until a condition holds, to climb from a view to its RecyclerView row,
 * to tap a view, and to filter an ApiServer's recorded requests by method and path prefix.
 * waitForText joins the tree search with the looper wait, so a test can wait for a word to appear
 * and then hold its view.
 */
package com.gh.gamecenter.info;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.TestApp;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** View and request lookups shared by the tests of many screens. */
public final class Ui {
    private Ui() {
    }

    /** The shown view whose text is the given text, or null. */
    public static TextView text(View root, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text under an
        // INVISIBLE or GONE parent is never found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact and on the whole text; children are searched depth-first in child
        // order, so the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, with the clock going on 25 ms a round (so
     * that frames are drawn and lists lay out what arrived), or fails after 15 s (a busy machine).
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each round, so if it already holds no round runs. 600
        // rounds of 25 ms give 15 s of looper time and about 15 s of real sleep.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs what the final round posted before the condition is checked for the
        // last time.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until a shown view has the given text and returns it. */
    public static TextView waitForText(View root, String text) {
        waitFor(() -> text(root, text) != null);
        return text(root, text);
    }

    /** The list row (the child of a RecyclerView) that holds the view. */
    public static View row(View view) {
        View v = view;
        // The view must lie inside a RecyclerView; the loop climbs parents until the next one up
        // is the list itself.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The requests with the given method whose path (and query) starts with the given text. */
    public static List<ApiServer.Request> requests(ApiServer server, String method, String pathAndQuery) {
        List<ApiServer.Request> out = new ArrayList<>();
        for (ApiServer.Request r : server.requests()) {
            // With a query the compared text is path, "?" and query joined, e.g. path "/libao/l1"
            // and query "view=detail" give "/libao/l1?view=detail"; with no query only the path is
            // compared.
            if (r.method.equals(method) && (r.query == null ? r.path : r.path + "?" + r.query).startsWith(pathAndQuery)) {
                out.add(r);
            }
        }
        return out;
    }
}
