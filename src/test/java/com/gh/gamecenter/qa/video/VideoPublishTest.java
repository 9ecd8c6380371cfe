package com.gh.gamecenter.qa.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.dialog.ShareMenuDialog;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity;
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/**
 * Publishing a forum video: its author opens the video, picks 修改 in the more menu, gives a new
 * title in the publish screen and posts it (with a poster made from the video, the video having
 * none); the video page shows the new title. A new video begun from the forum tab's publish
 * button is kept as a draft when its writer leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/qa17");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void authorPostsANewTitleForTheVideo() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        AppRouter.openForumVideo(main, "v2", "test", "link");
        ForumVideoDetailActivity video = TestApp.next(main, ForumVideoDetailActivity.class);
        QaSteps.waitForText(video.getWindow().getDecorView(), "My dodge clip");

        ((Toolbar) video.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_more, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag(ShareMenuDialog.class.getName());
        QaSteps.clickText(menu.getDialog().getWindow().getDecorView(), "修改");
        VideoPublishActivity publish = TestApp.next(video, VideoPublishActivity.class);
        EditText title = publish.findViewById(R.id.title);
        assertEquals("My dodge clip", title.getText().toString());
        title.setText("My best dodge clip");
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_answer_post, 0);
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/videos/v2").isEmpty() && publish.isFinishing());

        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/videos/v2").get(0).body);
        assertEquals("My best dodge clip", body.getString("title"));
        assertEquals("Watch the dodge", body.getString("des"));
        // the video had no poster: a frame of it was uploaded first and posted as its poster
        assertEquals(1, QaSteps.requests(server, "POST", "/images").size());
        assertEquals("https://img.example/v2-poster.jpg", body.getString("poster"));
        assertEquals("提交成功，审核通过即可生效", ShadowToast.getTextOfLatestToast());
        QaSteps.deliverResult(video, publish, 100);
        QaSteps.waitForText(video.getWindow().getDecorView(), "My best dodge clip");
    }

    @Test
    public void aNewVideoIsKeptAsADraftOnLeaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        ForumSteps.openForumTab(main);
        main.findViewById(R.id.communityEditBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog publishMenu = ShadowDialog.getLatestDialog();
        // the first time, a guide stands over the video entry: a tap on it shows the entry
        publishMenu.findViewById(R.id.guideContainer).performClick();
        publishMenu.findViewById(R.id.community_edit_video_container).performClick();
        VideoPublishActivity publish = TestApp.next(main, VideoPublishActivity.class);
        ((EditText) publish.findViewById(R.id.title)).setText("Boss rush run");
        publish.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        QaSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并退出");
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/users/u1001/video_drafts").isEmpty() && publish.isFinishing());

        JSONObject draft = new JSONObject(QaSteps.requests(server, "POST", "/users/u1001/video_drafts").get(0).body);
        assertEquals("Boss rush run", draft.getString("title"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
