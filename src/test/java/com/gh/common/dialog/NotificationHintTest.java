/*
 * Robolectric tests of the dialog fragment that asks the user to turn notifications on, shown over
 * the main screen while a local API server answers from the home fixtures. The first test sets the
 * fragment's private scene field by reflection, checks the title and image, and taps the activate
 * button. It then expects an intent for the app's notification settings carrying the app's
 * package, and the fragment to be removed afterwards. The second builds the same scene through
 * newInstance and checks only the title and that the button has a click listener.
 */
package com.gh.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.NotificationUgc;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.ApiServer;

/**
 * The hint to turn notifications on (after a login here) takes its style from the app's
 * notification_style.json asset: its image, title and text, and a button that opens the app's
 * notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHintTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // A new server is made for each test and stopped in stop(), so no test sees another's
        // responses.
        server = TestApp.server("src/test/resources/api/home");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHintShowsItsStyleAndOpensTheNotificationSettings() throws Exception {
        MainActivity main = TestApp.startMain();
        NotificationHintDialogFragment hint = new NotificationHintDialogFragment();
        // Nothing in the app sets the scene of the hint yet; the test gives it one.
        Field ugc = NotificationHintDialogFragment.class.getDeclaredField("ugcType");
        ugc.setAccessible(true);
        ugc.set(hint, NotificationUgc.LOGIN);
        hint.show(main.getSupportFragmentManager(), "hint");
        // show() commits the fragment transaction without running it at once, so the view exists
        // only after the main looper has run it; waitFor polls until then.
        TestApp.waitFor(() -> hint.getView() != null);

        assertEquals("开启通知", ((TextView) hint.requireView().findViewById(R.id.notificationTitle)).getText().toString());
        assertNotNull(((ImageView) hint.requireView().findViewById(R.id.notificationIv)).getDrawable());
        hint.requireView().findViewById(R.id.activateTv).performClick();
        Intent settings;
        // Screens started before the tap stay queued in the shadow activity, so the queue is
        // drained until the settings action turns up; settings ends as null only if the queue ran
        // out without it.
        do {
            settings = shadowOf(main).getNextStartedActivity();
        } while (settings != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction()));
        assertNotNull("the notification settings open", settings);
        assertEquals("com.ghyx.game", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The dialog is dismissed after the click; waiting for getDialog() to be null, then
        // finding no fragment under the tag, shows the fragment was removed and not just hidden.
        TestApp.waitFor(() -> hint.getDialog() == null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("hint"));
    }

    @Test
    public void aHintMadeForASceneShowsThatScenesStyle() {
        MainActivity main = TestApp.startMain();
        NotificationHintDialogFragment hint = NotificationHintDialogFragment.newInstance(NotificationUgc.LOGIN);
        hint.show(main.getSupportFragmentManager(), "hint");
        TestApp.waitFor(() -> hint.getView() != null);

        assertEquals("开启通知", ((TextView) hint.requireView().findViewById(R.id.notificationTitle)).getText().toString());
        assertTrue(hint.requireView().findViewById(R.id.activateTv).hasOnClickListeners());
    }
}
