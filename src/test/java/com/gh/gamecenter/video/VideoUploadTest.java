package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.databinding.ActivityVideoUplaodBinding;
import com.gh.gamecenter.video.poster.PosterEditActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.video.upload.view.UploadVideoActivity;
import com.gh.gamecenter.video.videomanager.VideoManagerActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** The upload editor, opened for a published video ("编辑" in the video manager), posting the edit to the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(VideoSteps.DATA, LoginSteps.DATA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void editedVideoIsPostedWithItsNewTitle() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        Steps.openPersonalTab(main);
        Steps.entry(main, "视频投稿").performClick();
        VideoManagerActivity manager = TestApp.next(main, VideoManagerActivity.class);
        View row = ForumSteps.row(ForumSteps.waitForText(manager.getWindow().getDecorView(), "My first clip"));
        row.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View edit = ForumSteps.findText(popup.getContentView(), "编辑");
        while (((View) edit.getParent()).getId() != R.id.container) {
            edit = (View) edit.getParent();
        }
        edit.performClick();

        UploadVideoActivity upload = TestApp.next(manager, UploadVideoActivity.class);
        EditText title = upload.findViewById(R.id.game_title);
        assertEquals("My first clip", title.getText().toString());
        title.setText("My first clip, recut");

        // the poster editor: a frame of the video or a picture of the album
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(title);
        binding.changePoster.performClick();
        PosterEditActivity poster = TestApp.next(upload, PosterEditActivity.class);
        assertTrue(ForumSteps.hasText(poster.getWindow().getDecorView(), "视频截图"));
        assertTrue(ForumSteps.hasText(poster.getWindow().getDecorView(), "相册选择"));

        View confirm = upload.findViewById(R.id.upload_confirm);
        confirm.performClick();
        upload.findViewById(R.id.post_button).performClick();

        ForumSteps.waitFor(() -> ForumSteps.requested(server, "POST", "/v5d0d0/videos/v5"));
        ApiServer.Request posted = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/videos/v5")).findFirst().get();
        assertTrue(posted.body, posted.body.contains("\"title\":\"My first clip, recut\""));
    }
}
