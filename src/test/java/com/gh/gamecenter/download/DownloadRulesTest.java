/*
 * Checks that a tap on a game's download button is refused when the download folder has too little
 * free space for the APK. Setup runs in a fixed order: freshState resets the download singletons,
 * server starts the test server, and device grants permissions, Wi-Fi and ample space. The test
 * then registers a much smaller free space on the same folder, which replaces the figure device
 * set.
 */
package com.gh.gamecenter.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvifen.download.FileUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Where a download is refused before it starts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // This must run before any screen starts, so that the DownloadManager is built on this
        // test's application.
        DownloadSteps.freshState();
        server = DownloadSteps.server();
        DownloadSteps.device();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void withoutRoomForTheApkNoDownloadStarts() {
        // Less free space (4 KB blocks) than the APK's 0.1 MB.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(RuntimeEnvironment.getApplication()), 100, 10, 10);
        MainActivity main = TestApp.startMain();
        GameDetailActivity.startWithGameId(main, "g1", "(test)");
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // The click only counts once the detail data has loaded, which shows as the normal button
        // type with a non-empty label.
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.NORMAL && !button.getText().isEmpty());

        button.performClick();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机存储空间不足，无法进行下载！", ShadowToast.getTextOfLatestToast());
        assertEquals(DownloadProgressBar.DownloadType.NORMAL, button.getDownloadType());
        // A download that slipped past the refusal would reach DownloadService here and be stored,
        // so null proves none was queued.
        DownloadSteps.runServices();
        assertNull(DownloadSteps.stored(server.host() + "/files/game.apk"));
    }
}
