/*
 * Simulates the network coming up with a connectivity broadcast, then waits until the app has
 * fetched the region setting and saved it under the "region_setting" preference. Game g1 is
 * blocked by that setting, so opening its page must request /v5d0d0/games/invalid. The test checks
 * that /v5d0d0/games/g1 is never requested.
 */
package com.gh.common.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.ApiServer;

/**
 * Job "region filter service": when the network comes up the app fetches the region setting and
 * keeps it; a game it blocks is no longer fetched when its page is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionFilterTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        server.putFolder(new File("src/test/resources/api/region_filter"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aGameBlockedByTheRegionSettingIsNotLoaded() {
        MainActivity main = TestApp.startMain();
        // The system tells the app that the network is up.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // isFilteredGame turns true only once the fetched setting has been applied.
        TestApp.waitFor(() -> RegionFilter.isFilteredGame("g1"));
        assertTrue(PreferenceUtils.getString("region_setting").contains("g1"));

        // The page is opened directly by id; no deep link is involved.
        GameDetailActivity.startGameDetailActivity(main, "g1", "(test)");
        TestApp.next(main, GameDetailActivity.class);
        // The test waits for the invalid-game request first, so the check below runs after the
        // page has made its request and cannot pass merely because nothing was loaded yet.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/games/invalid")));
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/games/g1")));
    }
}
