/*
 * Shared helpers for the home feed tests, built on Robolectric shadows. deviceReady grants storage
 * permissions, sets a connected WiFi network and registers free space; call it before starting the
 * app for tests that download. openHomeFeed taps the home tab and waits for the recommend
 * fragment's list to have items. The row and text helpers scroll a RecyclerView to a position,
 * advance the main looper so layout runs, and read the visible TextViews beneath. Every wait
 * advances the main looper explicitly, so main-thread work only runs when these helpers step it.
 */
package com.gh.gamecenter.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.FileUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the tests of the home feed share: the device, the home tab, the rows of a list. */
public final class FeedUi {

    /**
     * Only static helpers; no instances.
     */
    private FeedUi() {
    }

    /** What a phone gives: storage permission, WiFi and free space for downloads. */
    public static void deviceReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Parameters in order: CONNECTED detailed state, type TYPE_WIFI, subtype 0, available,
        // state CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 100000 total, free and available blocks for the download directory, so free-space checks
        // on that path see room.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(app), 100000, 100000, 100000);
    }

    /** The app's start, then a tap on the bottom bar's home tab; returns the feed once it has rows. */
    public static RecyclerView openHomeFeed(MainActivity main) {
        main.findViewById(R.id.main_tab_home).performClick();
        TestApp.waitFor(() -> {
            HomeRecommendFragment f = find(main.getSupportFragmentManager(), HomeRecommendFragment.class);
            // The fragment and its view are checked before the adapter, since the lambda is re-run
            // until it returns true.
            return f != null && f.getView() != null && f.mListAdapter.getItemCount() > 0;
        });
        // Looked up again; the wait only returns once this fragment exists.
        return find(main.getSupportFragmentManager(), HomeRecommendFragment.class).mBinding.recyclerView;
    }

    /** The first fragment of the given class, searched through all nested fragment managers. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first, each fragment before its children; the first match in that order wins, and
        // null means none in the whole tree.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // The recursion ends at fragments whose child manager holds no fragments.
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** Brings a list position on screen and returns its row. */
    public static View row(RecyclerView list, int position) {
        // Scrolling first gives the position a view holder; a position off screen would have none.
        list.scrollToPosition(position);
        // A frame's time, so that the scroll's layout pass runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message rather than a NullPointerException on the next
        // line.
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** The position of the first row that shows the given text, or -1. */
    public static int positionOf(RecyclerView list, String text) {
        // Each position is scrolled to in turn, so this moves the list; texts are compared whole,
        // not as substrings.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped together with all its children, even ones that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are collected too, because the test is instanceof.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** All visible texts of the list's rows, top to bottom. */
    public static List<String> allTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls through every position, so the list is left at its last row.
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    /** A swipe to the list's last row that comes to rest there, as a user's fling does. */
    public static void scrollToEnd(RecyclerView list) {
        // Starting from the top makes the smooth scroll travel the whole list, as a fling would.
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // At most 40 steps of 100 ms, four seconds of looper time; if the scroll has not settled
        // by then it stops without failing.
        for (int i = 0; i < 40 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper's tasks one by one until the list got what it waits for, then lays it out. */
    public static void drawAfter(RecyclerView list, java.util.function.BooleanSupplier applied) {
        // Up to 50 tasks, run one at a time so it stops right after the change lands, before later
        // tasks run.
        for (int i = 0; i < 50 && !applied.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Fails if 50 tasks were not enough for the condition to hold.
        assertTrue(applied.getAsBoolean());
        // Measures and lays out at the list's current size so the new items get views without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    public static void idle() {
        // Runs all main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Forwards to TestApp.next, so home tests can get the next activity from this class.
        return TestApp.next(from, type);
    }
}
