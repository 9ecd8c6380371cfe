/*
 * Static helpers shared by the search tests: a reset, the path to the search screen, polling while
 * the main looper's clock moves on, and searches through the view tree that read only shown views.
 * texts and withText walk depth-first in child order and skip every branch whose root is not
 * VISIBLE, so views of hidden fragments never match. queries filters the server's recorded
 * requests by exact path and keeps their order.
 */
package com.gh.gamecenter.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** Steps shared by the tests of search, categories, tags, collections, history and help. */
public final class SearchSteps {

    /** Settings with default search words, hot searches and a hot tag; search results for any keyword. */
    public static final String DATA = "src/test/resources/api/search";

    /**
     * No instances; every helper is static.
     */
    private SearchSteps() {
    }

    /** A test's start as in a new process: TestApp's one reset (which TestApp.server also runs). */
    public static void fresh() throws ReflectiveOperationException {
        TestApp.freshProcess();
    }

    /** Home tab, then the search bar above it: the search screen, as a user opens it. */
    public static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.main_tab_home).performClick();
        // The search bar exists only once the home tab's content is on screen, so it is polled for
        // before the tap.
        TestApp.waitFor(() -> main.findViewById(R.id.search_toolbar_bar) != null);
        main.findViewById(R.id.search_toolbar_bar).performClick();
        return TestApp.next(main, SearchActivity.class);
    }

    /**
     * Like TestApp.waitFor, but the main looper's clock also moves on (100 ms a round), so work
     * the app posts with a delay (Handler.postDelayed) runs as it would on a device.
     */
    public static void waitWithClock(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds: 100 × 100 ms moves the looper clock by 10 s, while the 25 ms sleep
        // each round gives background threads about 2.5 s of real time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything already due; if the condition is still false, the test fails
        // with "timed out".
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE views both end the walk, and a hidden parent hides its whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView, such as buttons and input fields, add their text too.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text matches the same way plain text does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in depth-first order wins; later views with the same text are
                // never reached.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest view around it that reacts to taps (a list item's row). */
    public static void tap(View view) {
        View target = view;
        // Climbs to the nearest ancestor that has a click listener; if none has one, it stops at
        // the root of the tree and taps that.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        // idle runs what the tap posted, so callers can check the outcome straight away.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The GET requests of the server to the path, with their queries. */
    public static List<String> queries(ApiServer server, String path) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : server.requests()) {
            // Only an exact path matches, and each query string is kept as it was recorded, for
            // the callers' startsWith and matches checks.
            if (r.path.equals(path)) {
                out.add(r.query);
            }
        }
        return out;
    }
}
