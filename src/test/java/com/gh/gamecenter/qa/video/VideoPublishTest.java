/*
 * Drives video publishing through the forum video page and the publish screen, against the
 * community fixtures with the login data. The editing test goes from the video's more menu to the
 * publish screen and posts twice, the first poster upload refused and the second accepted, then
 * hands the result back to the video page. The other three tests start from openNewVideo, which
 * grants storage permissions, logs in and opens the video entry of the forum tab's publish menu.
 * One saves a draft on leaving, one loads a draft whose video was already uploaded, and one picks
 * a local file, uploads it to a local OSS server and posts it. The double-tap throttle is reset
 * before each test, because every post is a tap that the throttle can swallow.
 */
package com.gh.gamecenter.qa.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.gh.gamecenter.databinding.VideoPublishBinding;
import com.gh.gamecenter.entity.LocalVideoEntity;
import com.gh.gamecenter.qa.dialog.ChooseForumActivity;
import com.gh.gamecenter.qa.editor.LocalMediaActivity;
import com.gh.gamecenter.qa.video.publish.VideoPublishFragment;
import com.gh.gamecenter.video.DeviceInetAddresses;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.ApiServer;
import standin.OssServer;

/**
 * Publishing a forum video: its author opens the video, picks 修改 in the more menu, gives a new
 * title in the publish screen and posts it (with a poster made from the video, the video having
 * none); the video page shows the new title. A new video begun from the forum tab's publish
 * button is kept as a draft when its writer leaves; one given a local video, a forum, a title and its
 * source is posted with the address of the video uploaded to the OSS bucket.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        QaSteps.freshThrottle(); // a new process: no tap of an earlier case counts as a double tap
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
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
        // The looper is idled so the menu's fragment transaction has run; the dialog fragment is
        // then found by the ShareMenuDialog class name used as its tag.
        DialogFragment menu = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag(ShareMenuDialog.class.getName());
        QaSteps.clickText(menu.getDialog().getWindow().getDecorView(), "修改");
        VideoPublishActivity publish = TestApp.next(video, VideoPublishActivity.class);
        EditText title = publish.findViewById(R.id.title);
        // The publish screen opens filled with the video's current title.
        assertEquals("My dodge clip", title.getText().toString());
        // a first title, its poster refused (403): its words show
        title.setText("My dodge clip, recut");
        // With the poster upload refused by a 403, no video is posted, since the first /videos/v2
        // body checked below carries the second title; the toast awaited next is the only sign of
        // the failure.
        server.answer("POST", "/v5d0d0/images?type=poster", 403, "{}");
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_answer_post, 0);
        TestApp.waitFor(() -> "图片违规，请重新编辑".equals(ShadowToast.getTextOfLatestToast()));
        // From here poster uploads succeed and return the url that the posted body is expected to
        // carry.
        server.answer("POST", "/v5d0d0/images?type=poster", 200, "{\"url\": \"https://img.example/v2-poster.jpg\"}");
        QaSteps.freshThrottle(); // the next tap comes later than the double-tap guard
        title.setText("My best dodge clip");
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_answer_post, 0);
        // Both the request and the closing of the publish screen are awaited, since the post
        // finishes the screen.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/videos/v2").isEmpty() && publish.isFinishing());

        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/videos/v2").get(0).body);
        assertEquals("My best dodge clip", body.getString("title"));
        assertEquals("Watch the dodge", body.getString("des"));
        // the video had no poster: a frame of it was uploaded first and posted as its poster
        assertEquals(2, QaSteps.requests(server, "POST", "/images").size());
        assertEquals("https://img.example/v2-poster.jpg", body.getString("poster"));
        assertEquals("提交成功，审核通过即可生效", ShadowToast.getTextOfLatestToast());
        // Passes the publish screen's result to the video page with request code 100; only after
        // that is the page expected to show the new title.
        QaSteps.deliverResult(video, publish, 100);
        QaSteps.waitForText(video.getWindow().getDecorView(), "My best dodge clip");
    }

    @Test
    public void aNewVideoIsKeptAsADraftOnLeaving() throws Exception {
        VideoPublishActivity publish = openNewVideo();
        ((EditText) publish.findViewById(R.id.title)).setText("Boss rush run");
        // Leaving with a title typed opens a dialog; its save-and-exit button (保存并退出) is tapped
        // below.
        publish.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        QaSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并退出");
        // The draft is posted under u1001's drafts, and the screen must also close.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/users/u1001/video_drafts").isEmpty() && publish.isFinishing());

        JSONObject draft = new JSONObject(QaSteps.requests(server, "POST", "/users/u1001/video_drafts").get(0).body);
        assertEquals("Boss rush run", draft.getString("title"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDraftWhoseVideoWasUploadedIsPostedWithThatVideo() throws Exception {
        File file = File.createTempFile("draft", ".mp4");
        // A real 1024-byte file lies at the draft's local_path, matching its size field.
        Files.write(file.toPath(), new byte[1024]);
        // The drafts list is replaced with one draft that already has a server url, poster, length
        // and forum, so posting it needs no new upload.
        server.put("/v5d0d0/users/u1001/video_drafts", "[{\"_id\": \"d2\", \"title\": \"Boss rush draft\", \"poster\": \"https://img.example/d2.jpg\","
                + " \"url\": \"https://video.example/d2.mp4\", \"size\": 1024, \"length\": 9, \"local_path\": \"" + file.getAbsolutePath() + "\","
                + " \"original\": \"yes\", \"type\": \"game_bbs\", \"bbs_id\": \"c1\", \"game\": {\"_id\": \"g1\", \"name\": \"Test Forum\"}}]");
        VideoPublishActivity publish = openNewVideo();
        // A new video opens the media picker first; taking its intent here and sending no result
        // leaves it unanswered, so the draft box can be used next.
        shadowOf(publish).getNextStartedActivityForResult(); // the media picker, left unanswered

        // the draft box: the draft, its video uploaded before, fills the form
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_draft, 0);
        com.gh.gamecenter.video.videomanager.VideoDraftActivity drafts = TestApp.next(publish, com.gh.gamecenter.video.videomanager.VideoDraftActivity.class);
        TestApp.waitFor(() -> ForumSteps.findText(drafts.getWindow().getDecorView(), "Boss rush draft") != null);
        ForumSteps.row(ForumSteps.findText(drafts.getWindow().getDecorView(), "Boss rush draft")).performClick();
        // Request code 103 hands the chosen draft back to the publish screen, which fills its form
        // from it.
        QaSteps.deliverResult(publish, drafts, 103);
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_answer_post, 0);
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/videos").isEmpty() && publish.isFinishing());

        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/videos").get(0).body);
        // The url and length are posted straight from the draft, with no upload in between.
        assertEquals("https://video.example/d2.mp4", body.getString("url"));
        assertEquals(9, body.getLong("length"));
        assertEquals("Boss rush draft", body.getString("title"));
    }

    @Test
    @Config(shadows = DeviceInetAddresses.class, qualifiers = "w320dp-h470dp")
    public void aNewLocalVideoIsUploadedToOssAndPosted() throws Exception {
        // the upload token names the bucket's endpoint: the OSS stand-in on this machine
        OssServer oss = new OssServer().start();
        // The token response sends the uploader to the local OSS server's endpoint and fixes the
        // object key under which the upload is checked.
        server.put("/v5d0d0/sts/oss?type=user", "{\"AccessKeyId\": \"key-id\", \"AccessKeySecret\": \"key-secret\", \"SecurityToken\": \"token\","
                + " \"Expiration\": \"2099-01-01T00:00:00Z\", \"EndPoint\": \"" + oss.endpoint() + "\", \"Bucket\": \"videos\","
                + " \"Domain\": \"" + oss.endpoint() + "/\", \"Key\": \"video/u1001/run.mp4\"}");
        // The hot forums list holds only c1, which the forum chooser shows below.
        server.put("/v5d0d0/bbses:hot", "[{\"_id\":\"c1\",\"name\":\"Test Forum\",\"type\":\"game_bbs\",\"game\":{\"_id\":\"g1\",\"name\":\"Test Game\"}}]");
        // 200 KiB from a Random with a fixed seed, so the upload can be compared byte for byte.
        byte[] content = new byte[200 * 1024];
        new java.util.Random(3).nextBytes(content);
        File file = File.createTempFile("run", ".mp4");
        Files.write(file.toPath(), content);
        // The file is given a duration of 9000 ms, matching the 9000 in the picked entity.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        VideoPublishActivity publish = openNewVideo();

        // a new video opens the media picker at once: it answers with the local video
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(LocalMediaActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<LocalVideoEntity> picked = new ArrayList<>();
        picked.add(new LocalVideoEntity("lv1", file.getAbsolutePath(), "", Uri.fromFile(file), 9000L, "mp4", content.length));
        // Answers the picker as if the user had chosen this one file.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(LocalVideoEntity.class.getName(), picked));
        VideoPublishFragment fragment = (VideoPublishFragment) publish.getCurrentFragment();
        // The upload runs in the background; the fragment's uploaded video gets a url only once
        // the upload has ended.
        TestApp.waitFor(() -> fragment.getUploadedVideo() != null && fragment.getUploadedVideo().getUrl() != null);
        // The object stored under the token's key must hold exactly the file's bytes.
        assertTrue(Arrays.equals(content, oss.object("video/u1001/run.mp4")));

        VideoPublishBinding form = fragment.getMBinding();
        form.forumContainer.performClick();
        ChooseForumActivity chooser = TestApp.next(publish, ChooseForumActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(chooser.getWindow().getDecorView()).contains("Test Forum"));
        QaSteps.clickText(chooser.getWindow().getDecorView(), "Test Forum");
        // Request code 10 passes the chosen forum back to the publish form.
        QaSteps.deliverResult(publish, chooser, 10);
        assertEquals("Test Forum", form.chooseForumTv.getText().toString());
        form.titleInput.setText("Boss rush in 9 seconds");
        // neither source chosen yet, then 原创 chosen: it looks chosen and 转载 not, each readable
        assertEquals(form.originalTv.getCurrentTextColor(), form.reprintTv.getCurrentTextColor());
        // on a 320x470dp screen the row lies under the bottom edge: scrolled into view, it is wholly shown and takes a tap
        form.originalTv.requestRectangleOnScreen(new android.graphics.Rect(0, 0, form.originalTv.getWidth(), form.originalTv.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // Wholly shown means the visible rect is as tall as the view itself.
        assertTrue(shown.toString(), form.originalTv.getGlobalVisibleRect(shown) && shown.height() == form.originalTv.getHeight());
        // A down and an up event at the centre of the shown rect, sent to the window root, so the
        // tap goes through the layout's hit testing instead of performClick.
        long t = android.os.SystemClock.uptimeMillis();
        publish.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        publish.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.originalTv.isChecked());
        assertNotEquals(form.originalTv.getCurrentTextColor(), form.reprintTv.getCurrentTextColor());
        com.gh.gamecenter.ScreenCheck.readable(form.originalTv);
        com.gh.gamecenter.ScreenCheck.readable(form.reprintTv);
        ((Toolbar) publish.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_answer_post, 0);
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/videos").isEmpty() && publish.isFinishing());

        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/videos").get(0).body);
        // The posted url is the OSS endpoint followed by the object key from the token.
        assertEquals(oss.endpoint() + "/video/u1001/run.mp4", body.getString("url"));
        assertEquals("Boss rush in 9 seconds", body.getString("title"));
        assertEquals("c1", body.getString("bbs_id"));
        // original is yes because 原创 was chosen above.
        assertEquals("yes", body.getString("original"));
        oss.stop();
    }

    /** A logged-in user opens the forum tab's publish menu and its video entry. */
    private static VideoPublishActivity openNewVideo() throws Exception {
        // Storage permissions are granted up front, so no permission request stands in the way of
        // the publish flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        ForumSteps.openForumTab(main);
        // The button opens the publish menu as a dialog; the looper is idled so the dialog is
        // showing before it is fetched as the latest dialog.
        main.findViewById(R.id.communityEditBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog publishMenu = ShadowDialog.getLatestDialog();
        // the first time, a guide stands over the video entry: a tap on it shows the entry
        publishMenu.findViewById(R.id.guideContainer).performClick();
        // The video entry starts the publish screen from main, which TestApp.next returns.
        publishMenu.findViewById(R.id.community_edit_video_container).performClick();
        return TestApp.next(main, VideoPublishActivity.class);
    }
}
