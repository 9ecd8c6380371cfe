package com.gh.gamecenter.game.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The game upload form, opened with the intent the "my halo" entry builds. */
@RunWith(RobolectricTestRunner.class)
public class GameUploadTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home");
    }

    @After
    public void stop() {
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void anEmptyFormIsRefusedAndNothingIsPosted() {
        MainActivity main = TestApp.startMain();
        main.startActivity(GameSubmissionActivity.createIntent(main, "(我的光环)", ""));
        GameSubmissionActivity upload = TestApp.next(main, GameSubmissionActivity.class);

        upload.findViewById(R.id.suggest_post_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先选择游戏安装包", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/upload_games")));
    }
}
