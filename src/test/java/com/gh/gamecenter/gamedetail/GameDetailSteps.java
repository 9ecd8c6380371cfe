package com.gh.gamecenter.gamedetail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import com.fenvifen.download.FileUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** Shared steps of the game detail, gifts and servers tests. */
public final class GameDetailSteps {

    /**
     * The data directory for game detail answers, also read directly by tests that patch single
     * answers.
     */
    public static final String DATA = "src/test/resources/api/gamedetail";

    private GameDetailSteps() {
    }

    /** The stand-in server with the game detail data and the login answers, the storage permissions a user has granted, Wi-Fi, free storage. */
    public static ApiServer server() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginSteps.freshSession();
        LoginSteps.onWifi();
        // A device with free storage (about 4 GB) where downloads go.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(RuntimeEnvironment.getApplication()), 1_000_000, 1_000_000, 1_000_000);
        return TestApp.server(DATA, LoginSteps.DATA);
    }

    /** Stops the server. */
    public static void stop(ApiServer server) {
        server.stop();
    }

    /** From the main screen, opens the detail page of a game the way a game entry does, and waits for its tabs. */
    public static GameDetailActivity openGame(MainActivity main, String gameId) {
        // Starts the detail the way an entry does. The pager's adapter is only set after the game
        // loads, so the wait is for the adapter and not just for the view.
        GameDetailActivity.startGameDetailActivity(main, gameId, "(test)");
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.gamedetail_vp);
        waitLong(() -> pager.getAdapter() != null);
        return detail;
    }

    /** Shows page index of the detail pager and lets it load. */
    public static void showPage(Activity detail, int index) {
        ((ViewPager) detail.findViewById(R.id.gamedetail_vp)).setCurrentItem(index);
        idle();
    }

    /** The titles of the detail tabs. */
    public static List<String> tabTitles(Activity detail) {
        ViewPager pager = detail.findViewById(R.id.gamedetail_vp);
        List<String> titles = new ArrayList<>();
        // One title per adapter page, as returned by getPageTitle; a null title becomes the text
        // "null".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The texts of the row at position in a list, after scrolling it into view. */
    public static List<String> rowTexts(RecyclerView list, int position) {
        // Scrolls and idles first so that the adapter binds the row, then measures and lays out
        // the list itself so that the position has a view holder even off the real screen.
        list.scrollToPosition(position);
        idle();
        // A list that its screen has not given any height yet is laid out on a tall page.
        int height = list.getHeight() > 0 ? list.getHeight() : 3000;
        // The width keeps its current value and the height is forced with EXACTLY. Layout runs
        // from the list's own top, so a list of height 0 gets rows laid out over 3000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An empty list is returned when the position still has no holder, for example one past
        // the end.
        return holder == null ? new ArrayList<>() : texts(holder.itemView);
    }

    /** The row view at position in a list, after scrolling it into view. */
    public static View row(RecyclerView list, int position) {
        rowTexts(list, position);
        // Unlike rowTexts, this has no fallback: a position that still has no holder after layout
        // ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All texts of the visible TextViews under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /**
     * Depth-first and in child order, so texts come out as they sit in the layout. A view that is
     * not VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first visible view with the given id under a view. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        // Only a visible view counts as a match, but the children of a hidden view are still
        // searched; that differs from collect, which prunes hidden subtrees.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The requests of one method whose path ends with the given suffix. */
    public static List<ApiServer.Request> requests(ApiServer server, String method, String pathSuffix) {
        List<ApiServer.Request> found = new ArrayList<>();
        for (ApiServer.Request r : server.requests()) {
            // The method must match exactly and the path only at its end, so a suffix such as
            // "/games/g9/history_apks" works whatever the API prefix is.
            if (r.method.equals(method) && r.path.endsWith(pathSuffix)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Like TestApp.waitFor, with up to 15 s for screens that load in several steps. */
    public static void waitLong(java.util.function.BooleanSupplier condition) {
        // At most 600 rounds of idle plus 25 ms sleep, about 15 s. The condition then goes to
        // TestApp.waitFor, which makes the final check and its failure the same as for a short
        // wait.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        TestApp.waitFor(condition);
    }

    /** Runs the main looper (and lets background work go on) for a short while. */
    public static void idle() {
        // Twelve rounds of 25 ms give background threads about 300 ms. The last idle runs whatever
        // they posted during the final sleep.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
