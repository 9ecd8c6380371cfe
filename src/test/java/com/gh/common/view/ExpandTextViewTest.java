/*
 * Opens a game page whose update notes run longer than the fold limit. It checks that the
 * ExpandTextView shows only the first four lines, ending in the label, and that a tap on that
 * label unfolds the full NOTES text. The tap is made of a down event and an up event at a point
 * computed from the view's layout.
 */
package com.gh.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.ApiServer;

/**
 * The folding text view's rule, in a game page's update notes: more lines than the limit (4) are
 * cut and end in the "...全文" label; a tap on the label shows the whole text.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandTextViewTest {

    private static final String NOTES = "1. New crops\n2. A barn\n3. Rain at night\n4. Faster tractors\n5. A fishing pond\n6. Bug fixes";

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        // This test's data is added on top of the game-page server's data.
        server.putFolder(new File("src/test/resources/api/expand_text"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void longUpdateNotesAreFoldedUntilTheLabelIsTapped() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "long1");
        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        // The page's list is filled in the background, and the notes sit in its only row.
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 1);
        ExpandTextView notes = GameDetailSteps.row(desc, 0).findViewById(R.id.contentTv);

        String folded = notes.getText().toString();
        assertEquals("1. New crops\n2. A barn\n3. Rain at night\n4. Faster tractors...全文", folded);
        assertEquals(4, notes.getLayout().getLineCount());

        // A tap at the end of the last line, on the label.
        Layout layout = notes.getLayout();
        // One pixel inside the right edge of the text area, where the label ends the last line.
        float x = notes.getWidth() - notes.getTotalPaddingRight() - 1;
        // One pixel below the top of the last line. getLineTop is relative to the text, so the top
        // padding is added.
        float y = notes.getTotalPaddingTop() + layout.getLineTop(layout.getLineCount() - 1) + 1;
        long now = SystemClock.uptimeMillis();
        notes.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and an up event at the same point and time make a tap on the label.
        notes.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        GameDetailSteps.row(desc, 0);

        assertTrue(notes.isExpanded());
        assertEquals(NOTES, notes.getText().toString());
    }
}
