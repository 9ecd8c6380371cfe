/*
 * Steps shared by the forum tests: starting and stopping the ApiServer, reaching the forum tab and
 * its hot forums, and finding views by text or by type. It also checks which requests the server
 * received. Robolectric's main looper runs on a paused clock. openForumTab and waitFor therefore
 * move that clock forward themselves, so that delayed posts, frame callbacks and data binding get
 * to run. View searches walk the tree depth-first and return the first match. findText, findTabs
 * and texts count only shown views, while hasText ignores visibility. The tests call openForumTab
 * or openHotForum right after TestApp.startMain.
 */
package com.gh.gamecenter.forum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.ghyx.game.R;

import java.time.Duration;

import standin.ApiServer;

/** Shared steps of the forum and video tests: tabs of the main screen, views by text, requests. */
public final class ForumSteps {

    /**
     * Folder of forum answers. Tests that need a logged-in user pass it together with
     * LoginSteps.DATA.
     */
    public static final String DATA = "src/test/resources/api/forum";

    /**
     * Only static steps, so there are no instances.
     */
    private ForumSteps() {
    }

    /** A test's start: the stand-in server with the folders (TestApp.server also gives a fresh session). */
    public static ApiServer server(String... folders) throws Exception {
        return TestApp.server(folders);
    }

    /** A test's end: the server stops. */
    public static void stop(ApiServer server) {
        server.stop();
    }

    /** Clicks the forum tab of the bottom bar (after the start's switch to the video tab) and returns its page. */
    public static CommunityHomeFragment openForumTab(MainActivity main) {
        // 600 ms of looper time lets the start's switch to the video tab run first, so that switch
        // cannot land after the forum tab click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.main_tab_community).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Searches three fragment levels deep and throws AssertionError if the page is not there.
        CommunityHomeFragment page = child(main, CommunityHomeFragment.class);
        // The fragment can exist before its view does, so the wait covers both the view and its
        // tab bar.
        TestApp.waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.tabLayout) != null);
        return page;
    }

    /** From the main screen: the forum tab, its forums page, and the hot forum with the given name opened. */
    public static com.gh.gamecenter.forum.detail.ForumDetailActivity openHotForum(MainActivity main, String name) {
        CommunityHomeFragment page = openForumTab(main);
        ((com.google.android.material.tabs.TabLayout) page.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View hot = page.getView().findViewById(R.id.hotForumContainer);
        waitFor(() -> findText(hot, name) != null);
        // Clicks the whole list row, found from the forum's name.
        row(findText(hot, name)).performClick();
        // The detail screen is started from main, so TestApp.next picks it up there.
        return TestApp.next(main, com.gh.gamecenter.forum.detail.ForumDetailActivity.class);
    }

    /** The list row (the child of a RecyclerView) that holds the view. */
    public static View row(View v) {
        // Works only for views inside a RecyclerView. For any other view the walk climbs past the
        // top of the tree and throws.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown TabLayout under root. */
    public static com.google.android.material.tabs.TabLayout findTabs(View root) {
        // A hidden TabLayout is skipped, but its children are still searched. The first shown one
        // in depth-first order wins, for example the search screen's result tabs.
        if (root instanceof com.google.android.material.tabs.TabLayout && root.isShown()) {
            return (com.google.android.material.tabs.TabLayout) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.google.android.material.tabs.TabLayout found = findTabs(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment of the given type among the main screen's fragments and their children. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // For each top-level fragment, its children and grandchildren are checked before the next
        // top-level one. The first match in the managers' order is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return (T) c;
                }
                for (Fragment cc : c.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(cc)) {
                        return (T) cc;
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown TextView whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        // Text must match exactly after toString(). For example "  Boss " does not match "Boss".
        // isShown() also needs every ancestor to be visible.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under root has the text, shown or not. */
    public static boolean hasText(View root, String text) {
        // Unlike findText, this also counts TextViews that are hidden or whose parents are hidden.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until a shown TextView has the text, and returns it. */
    public static TextView waitForText(View root, String text) {
        // findText runs once more for the return value, so the result is the first match at that
        // moment.
        waitFor(() -> findText(root, text) != null);
        return findText(root, text);
    }

    /**
     * TestApp.waitFor, with the main looper's clock moved on as well: data binding and the list
     * layouts run on frame callbacks, which only come when the (paused) clock advances.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        TestApp.waitFor(() -> {
            // Each poll moves the clock 20 ms before checking. A wait that polls n times therefore
            // advances looper time by n × 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /**
     * Matches the method and the exact path. The query string is held in a separate field, so it
     * plays no part here.
     */
    public static boolean requested(ApiServer server, String method, String path) {
        for (ApiServer.Request r : server.requests()) {
            if (r.method.equals(method) && r.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Every text shown under root, for failure messages. */
    public static String texts(View root) {
        // Each text is wrapped in brackets, so "[Title][OK]" keeps the boundaries between views
        // visible.
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden groups are still walked, but their children fail isShown() and add nothing.
        if (v instanceof TextView && v.isShown()) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
