/*
 * Holds the steps that the personal-tab tests share: logging in once per run, opening the tab, and
 * finding an entry by name in the function grid. openPersonalTab waits until the grid has
 * children, so entry can be called after it without a second wait. DATA names the response folder
 * that these tests pass to TestApp.server together with the login data.
 */
package com.gh.gamecenter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

/** Steps shared by the tests of the personal tab, user home, messages, energy, my games. */
public final class Steps {
    /**
     * Relative to the working directory of the test run.
     */
    public static final String DATA = "src/test/resources/api/personal";

    private Steps() {
    }

    /**
     * Logs "u1001" in through the app's phone login; the app keeps its session in singletons, so
     * a later test of the same run finds it still logged in and skips the login screen.
     */
    public static void logIn(MainActivity main) {
        if (!com.gh.common.util.LoginUtils.isLoggedIn()) {
            com.gh.gamecenter.login.LoginSteps.logIn(main);
        }
    }

    /** Taps the "我的光环" tab of the bottom bar and waits for the personal page. */
    public static void openPersonalTab(MainActivity main) {
        main.findViewById(R.id.main_tab_mine).performClick();
        // The grid must exist and have at least one child, because entries are searched for among
        // its children.
        TestApp.waitFor(() -> main.findViewById(R.id.personal_function) != null
                && ((RecyclerView) main.findViewById(R.id.personal_function)).getChildCount() > 0);
    }

    /** The entry of the personal page's function grid with the given name. */
    public static View entry(MainActivity main, String name) {
        // Fails the test with the entry's name rather than returning null.
        View found = find(main.findViewById(R.id.personal_function), name);
        if (found == null) {
            throw new AssertionError("no entry " + name);
        }
        return found;
    }

    /**
     * Depth-first search in child order. A child matches only if it is not itself the name view,
     * contains a tv_name whose text is exactly the name and an iv_message_tips, is not a
     * RecyclerView, and sits directly inside the RecyclerView funcRv. Other views that happen to
     * show the same text therefore never match.
     */
    private static View find(View v, String name) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                TextView tv = c.findViewById(R.id.tv_name);
                if (c.getId() != R.id.tv_name && tv != null && name.contentEquals(tv.getText())
                        && c.findViewById(R.id.iv_message_tips) != null && !(c instanceof RecyclerView)
                        && c.getParent() instanceof RecyclerView && ((View) c.getParent()).getId() == R.id.funcRv) {
                    return c;
                }
                // A child that does not match is searched in turn before its next sibling is
                // tried.
                View deeper = find(c, name);
                if (deeper != null) {
                    return deeper;
                }
            }
        }
        return null;
    }
}
