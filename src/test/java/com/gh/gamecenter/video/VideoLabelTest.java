/*
 * Checks the single-choice label list of VideoLabelActivity against the video fixtures. The label
 * id given to the launcher intent starts out selected, tapping another label moves the selection,
 * and tapping the selected label clears it. A back press then finishes with RESULT_OK and a result
 * intent whose label extra is null. The fragment's getActivityLabel is read as the current choice,
 * and the visibility of selectedIv in each row is its mark on screen.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.video.label.VideoLabelActivity;
import com.gh.gamecenter.video.label.VideoLabelFragment;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The activity labels of a video (VideoLabelActivity, opened with its own intent builder): one label at most is chosen, and leaving hands the choice back. */
@RunWith(RobolectricTestRunner.class)
public class VideoLabelTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // No login fixtures are served, because the label list is opened directly without logging
        // in.
        server = ForumSteps.server(VideoSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void labelsListWithThePreselectedOneAndAChoiceMoves() {
        MainActivity main = TestApp.startMain();
        // "l2" is the id expected back from the fragment below, and its row, Speedrun week, shows
        // the selected mark.
        main.startActivity(VideoLabelActivity.launcher.createIntent(main, "l2"));
        VideoLabelActivity labels = TestApp.next(main, VideoLabelActivity.class);
        View root = labels.getWindow().getDecorView();
        // waitForText waits for the list to load, so the second row can then be found without
        // waiting.
        View summer = ForumSteps.row(ForumSteps.waitForText(root, "Summer contest"));
        View speedrun = ForumSteps.row(ForumSteps.findText(root, "Speedrun week"));
        // The activity's first fragment is the VideoLabelFragment that holds the choice.
        VideoLabelFragment fragment = (VideoLabelFragment) labels.getSupportFragmentManager().getFragments().get(0);
        assertEquals("l2", fragment.getActivityLabel().getId());
        assertEquals(View.VISIBLE, speedrun.findViewById(R.id.selectedIv).getVisibility());

        summer.performClick();
        ForumSteps.waitFor(() -> summer.findViewById(R.id.selectedIv).getVisibility() == View.VISIBLE);
        ActivityLabelEntity chosen = fragment.getActivityLabel();
        assertEquals("l1", chosen.getId());
        // Looks the row up again by its text, so the check reads whichever view shows Speedrun
        // week now.
        assertNotEquals(View.VISIBLE, ForumSteps.row(ForumSteps.findText(root, "Speedrun week")).findViewById(R.id.selectedIv).getVisibility());

        // A second tap on the chosen label deselects it and leaves no choice.
        summer.performClick();
        ForumSteps.waitFor(() -> fragment.getActivityLabel() == null);
        assertNull(fragment.getActivityLabel());

        // leaving with no label chosen hands back "none"
        labels.onBackPressed();
        assertTrue(labels.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        // The extra's key is the entity's simple class name, and a null extra is how "none" is
        // handed back.
        assertNull(shadowOf(labels).getResultIntent().getParcelableExtra(ActivityLabelEntity.class.getSimpleName()));
    }
}
