/*
 * Static helpers shared by the video tests: the fixture directory, finding the video tab among
 * MainActivity's nested fragments, waiting for a player row of a list, reading a TextView's text
 * and scanning the server's logged requests. The private constructor keeps it from being
 * instantiated.
 */
package com.gh.gamecenter.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.video.detail.DetailPlayerView;
import com.gh.gamecenter.video.detail.HomeVideoFragment;
import com.ghyx.game.R;

import java.time.Duration;

import standin.ApiServer;

/** Shared steps of the video tests: the video tab that MainActivity opens on, and the players it shows. */
public final class VideoSteps {

    /**
     * Directory of the API fixtures that the tests pass to ForumSteps.server.
     */
    public static final String DATA = "src/test/resources/api/video";

    private VideoSteps() {
    }

    /** The main screen's video tab, once the 500 ms tab switch of MainWrapperFragment has run. */
    public static HomeVideoFragment videoTab(MainActivity main) {
        // Idles 600 ms, longer than the 500 ms switch, so the tab's fragment exists before the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Searches only the direct child fragments of each top-level fragment, so a tab nested one
        // level deeper is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeVideoFragment) {
                    return (HomeVideoFragment) c;
                }
            }
        }
        throw new AssertionError("no video tab");
    }

    /** The player shown at the given position of a container's list, once the list has it. */
    public static DetailPlayerView player(Fragment container, int position) {
        // Polls until the container has a view and the list has an adapter with more than position
        // items and a laid-out holder at position; without a holder,
        // findViewHolderForAdapterPosition returns null.
        com.gh.gamecenter.forum.ForumSteps.waitFor(() -> {
            RecyclerView rv = container.getView() == null ? null : container.getView().findViewById(R.id.recyclerview);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                    && rv.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView rv = container.getView().findViewById(R.id.recyclerview);
        // Casts the item view, so the item at this position is expected to be a DetailPlayerView.
        return (DetailPlayerView) rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Matches method and path exactly, returning true on the first match and false when nothing
     * logged matches.
     */
    public static boolean requested(ApiServer server, String method, String path) {
        for (ApiServer.Request r : server.requests()) {
            if (r.method.equals(method) && r.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
