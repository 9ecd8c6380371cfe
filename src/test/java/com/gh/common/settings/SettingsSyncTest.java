/*
 * Checks that download settings fetched during start-up are both kept and acted on. Before each
 * test the server from GameDetailSteps is loaded with the settings_sync folder, and it is stopped
 * after. The test starts the main screen, waits until SettingsManager holds settings, and reads
 * the kept copy from preferences. It then opens game g1 and waits for its bottom download bar to
 * become GONE.
 */
package com.gh.common.settings;

import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * Job "settings sync at start": the splash screen fetches the download settings and keeps them;
 * a rule that turns one game's downloads off (listed before the rule for all games) hides that
 * game's download bar on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        server.putFolder(new File("src/test/resources/api/settings_sync"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aGameTurnedOffInTheSettingsShowsNoDownloadBar() {
        MainActivity main = TestApp.startMain();
        TestApp.waitFor(() -> SettingsManager.getSettings() != null);
        // The kept copy is the raw settings text under settingsKey. Finding the quoted "off" in it
        // shows the turned-off rule was saved, not only held in memory.
        assertTrue(SettingsManager.getPreferences().getString("settingsKey", "").contains("\"off\""));

        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        TestApp.waitFor(() -> detail.findViewById(R.id.detail_ll_bottom).getVisibility() == View.GONE);
    }
}
