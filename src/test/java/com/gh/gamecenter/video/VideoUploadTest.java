/*
 * Covers the upload editor, UploadVideoActivity: editing a published video and posting it with a
 * new title and label, and uploading a picked local video to a local OssServer and posting its
 * url. It also covers stopping when no upload token is served, the poster editor's album switch,
 * and a file with no duration. pickLocalVideo is the shared route in: it writes bytes to a temp
 * file, registers a 12000 ms duration for it, logs in, opens the video manager and answers its
 * ACTION_GET_CONTENT pick with that file. Results of child activities are handed to the editor by
 * hand with receiveResult.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;
import com.gh.gamecenter.qa.editor.GameActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.databinding.ActivityVideoUplaodBinding;
import com.gh.gamecenter.video.label.VideoLabelActivity;
import com.gh.gamecenter.video.poster.PosterEditActivity;
import com.gh.gamecenter.ScreenCheck;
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
import standin.OssServer;

/** The upload editor: a published video's edit ("编辑" in the video manager) with a new activity label, posted to the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(VideoSteps.DATA, LoginSteps.DATA);
        // Grants storage read and write so file access and album queries run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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
        // Climbs to the child of R.id.container and clicks that item, in the same way as the
        // manager test's moreOption.
        while (((View) edit.getParent()).getId() != R.id.container) {
            edit = (View) edit.getParent();
        }
        edit.performClick();

        // Editing opens the upload editor filled from the published video, so the title starts as
        // the old one.
        UploadVideoActivity upload = TestApp.next(manager, UploadVideoActivity.class);
        EditText title = upload.findViewById(R.id.game_title);
        assertEquals("My first clip", title.getText().toString());
        title.setText("My first clip, recut");

        // the poster editor: a frame of the video or a picture of the album
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(title);
        // changePoster opens PosterEditActivity, which has a video-frame tab and an album tab.
        binding.changePoster.performClick();
        PosterEditActivity poster = TestApp.next(upload, PosterEditActivity.class);
        assertTrue(ForumSteps.hasText(poster.getWindow().getDecorView(), "视频截图"));
        assertTrue(ForumSteps.hasText(poster.getWindow().getDecorView(), "相册选择"));
        // Waits for the preview view before checking the layout, because it appears after the
        // activity starts.
        ForumSteps.waitFor(() -> poster.findViewById(R.id.receiveIv) != null);
        // Checks the vertical order of the confirm button, the tabs, the preview and the list.
        ScreenCheck.below(poster.findViewById(R.id.confirm), poster.findViewById(R.id.activity_tab_layout), poster.findViewById(R.id.receiveIv),
                poster.findViewById(R.id.review_list));

        // the activity label: chosen in VideoLabelActivity, handed back on leaving it
        binding.chooseActivityIv.performClick();
        VideoLabelActivity labels = TestApp.next(upload, VideoLabelActivity.class);
        // Summer contest is label l1, the id the posted body is expected to carry.
        ForumSteps.row(ForumSteps.waitForText(labels.getWindow().getDecorView(), "Summer contest")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        labels.onBackPressed();
        assertTrue(labels.isFinishing());
        // Delivers the label screen's result code and intent to the editor, with the label
        // screen's own intent as the request.
        shadowOf(upload).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Summer contest", binding.activityTv.getText().toString());

        View confirm = upload.findViewById(R.id.upload_confirm);
        // The post button is checked and clicked after upload_confirm.
        confirm.performClick();
        ScreenCheck.readable(upload.findViewById(R.id.post_button));   // 发布
        upload.findViewById(R.id.post_button).performClick();

        // Waits for the POST to the video's own path, which an edit uses instead of the path for
        // creating a video.
        ForumSteps.waitFor(() -> ForumSteps.requested(server, "POST", "/v5d0d0/videos/v5"));
        ApiServer.Request posted = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/videos/v5")).findFirst().get();
        // Passes the body as the failure message, so a failing check shows what was sent.
        assertTrue(posted.body, posted.body.contains("\"title\":\"My first clip, recut\""));
        assertTrue(posted.body, posted.body.contains("\"tag_activity_id\":\"l1\""));
    }

    @Test
    @Config(shadows = DeviceInetAddresses.class, qualifiers = "w360dp-h800dp")
    public void localVideoGoesToOssAndIsPostedWithItsUrl() throws Exception {
        // the upload token names the bucket's endpoint: the OSS stand-in on this machine
        OssServer oss = new OssServer().start();
        // Serves an upload token whose endpoint and domain point at the local OssServer, so the
        // upload lands there under the given key; the far expiration keeps the token valid during
        // the run.
        server.put("/v5d0d0/sts/oss?type=user", "{\"AccessKeyId\": \"key-id\", \"AccessKeySecret\": \"key-secret\", \"SecurityToken\": \"token\","
                + " \"Expiration\": \"2099-01-01T00:00:00Z\", \"EndPoint\": \"" + oss.endpoint() + "\", \"Bucket\": \"videos\","
                + " \"Domain\": \"" + oss.endpoint() + "/\", \"Key\": \"video/u1001/clip.mp4\"}");
        // Fills 300 * 1024 = 307200 bytes from a Random seeded with 7, so every run sends the same
        // content, which is then compared byte for byte.
        byte[] content = new byte[300 * 1024];
        new java.util.Random(7).nextBytes(content);
        UploadVideoActivity upload = pickLocalVideo(content);
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(upload.findViewById(R.id.game_title));
        // Waits for the status text that says the upload is done.
        ForumSteps.waitFor(() -> "视频已上传完成".equals(binding.uploadStatus.getText().toString()));
        // The object stored under the token's key must equal the bytes that were written.
        assertTrue(Arrays.equals(content, oss.object("video/u1001/clip.mp4")));

        binding.gameName.performClick();
        // Tapping the game name opens GameActivity, where searching "Castle" lists Castle Quest,
        // game g7 in the posted body.
        GameActivity games = TestApp.next(upload, GameActivity.class);
        ((EditText) games.findViewById(R.id.search_input)).setText("Castle");
        ForumSteps.row(ForumSteps.waitForText(games.getWindow().getDecorView(), "Castle Quest")).performClick();
        // Hands the game picker's result to the editor by hand, and the idle lets the editor show
        // the chosen name.
        shadowOf(upload).receiveResult(games.getIntent(), shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Castle Quest", binding.gameName.getText().toString());

        binding.gameTitle.setText("Castle speedrun");
        // Walkthrough is category c1 in the posted body.
        ForumSteps.findText(binding.gameCategory, "Walkthrough").performClick();
        // the form above 发布, which stays on the screen's bottom
        ScreenCheck.below(binding.gameName, binding.gameTitle, binding.gameCategory, binding.postButton);
        // 发布 of a new video looks available (the edit path alone greys it out until something changes)
        assertSame(upload.getDrawable(R.drawable.game_item_btn_download_style).getConstantState(), binding.postButton.getBackground().getConstantState());
        // neither source chosen yet, then 原创 chosen: it looks chosen and 转载 not, each readable
        assertEquals(binding.originalTv.getCurrentTextColor(), binding.reprintTv.getCurrentTextColor());
        binding.originalTv.performClick();
        // After 原创 is tapped its text colour must differ from 转载's, where before the tap both
        // matched.
        assertNotEquals(binding.originalTv.getCurrentTextColor(), binding.reprintTv.getCurrentTextColor());
        ScreenCheck.readable(binding.originalTv);
        ScreenCheck.readable(binding.reprintTv);
        // Runs upload_confirm before the post button is used.
        binding.uploadConfirm.performClick();
        // no room for the poster's frame (the cache a file): its words show, and a second try posts
        File cache = upload.getCacheDir(), kept = new File(cache.getPath() + ".kept");
        // Moves the cache directory aside and puts a plain file in its place, so writing the
        // poster frame into the cache fails.
        assertTrue(cache.renameTo(kept) && cache.createNewFile());
        binding.postButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed frame write shows this toast instead of posting.
        assertEquals("视频封面操作失败", ShadowToast.getTextOfLatestToast());
        // Deletes the plain file and puts the original cache directory back, so the second try can
        // write the frame.
        assertTrue(cache.delete() && kept.renameTo(cache));
        Thread.sleep(800); // the app's double-tap guard (ClickUtils, 800 ms)
        binding.postButton.performClick();

        ForumSteps.waitFor(() -> ForumSteps.requested(server, "POST", "/v5d0d0/videos"));
        // Turns "\/" into "/", because JSON encoders may escape slashes, so the url can be matched
        // as written.
        String posted = server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("/v5d0d0/videos")).findFirst().get()
                .body.replace("\\/", "/");
        // The url is the token's domain followed by its key, that is endpoint +
        // "/video/u1001/clip.mp4".
        assertTrue(posted, posted.contains("\"url\":\"" + oss.endpoint() + "/video/u1001/clip.mp4\""));
        assertTrue(posted, posted.contains("\"title\":\"Castle speedrun\""));
        assertTrue(posted, posted.contains("\"game_id\":\"g7\""));
        assertTrue(posted, posted.contains("\"category_id\":\"c1\""));
        // 12 is the 12000 ms duration registered in pickLocalVideo, expressed in seconds.
        assertTrue(posted, posted.contains("\"length\":12"));
        // The poster url is the one the fixture server answers for the uploaded frame.
        assertTrue(posted, posted.contains("\"poster\":\"http://127.0.0.1:1/posters/p1.jpg\""));
        // Shuts down the local OssServer after the checks.
        oss.stop();
    }

    @Test
    public void withoutAnUploadTokenTheUploadStopsAndNothingIsPosted() throws Exception {
        // No sts/oss answer is put, so fetching the token fails and the upload stops with the
        // network-error status.
        UploadVideoActivity upload = pickLocalVideo(new byte[1024]);
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(upload.findViewById(R.id.game_title));
        ForumSteps.waitFor(() -> "网络错误，中断上传".equals(binding.uploadStatus.getText().toString()));
        // The upload button shows again so the user can retry.
        assertEquals(View.VISIBLE, binding.uploadButton.getVisibility());

        Thread.sleep(800); // the tap comes later than the app's double-tap guard (ClickUtils, 800 ms)
        binding.postButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A post is refused while the upload has not finished, and no create request goes out.
        assertEquals("视频尚未上传完成", ShadowToast.getTextOfLatestToast());
        assertFalse(ForumSteps.requested(server, "POST", "/v5d0d0/videos"));
    }

    /** The device's photos: 1 in Camera, 2 in Screenshots (the albums after "All"); asked by album, by id or all. */
    public static class TwoAlbums extends com.gh.gamecenter.qa.editor.EditorPickersTest.OneVideoMediaStore {
        /**
         * When selection names bucket_id, only the photo whose album equals the last argument is
         * returned; otherwise a numeric last path segment picks one photo by id, and any other uri
         * returns both. Each requested column is filled from the photo: _id, any bucket column as
         * the album name, _data as a path under /sdcard, then mime_type and _size, else null. For
         * example, bucket_id with args ending in "Screenshots" gives one row with _id 2 and _data
         * /sdcard/Screenshots.jpg.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            for (String[] photo : new String[][]{{"1", "Camera"}, {"2", "Screenshots"}}) {
                if (selection != null && selection.contains("bucket_id") ? photo[1].equals(args[args.length - 1])
                        : !id.matches("\\d+") || photo[0].equals(id)) {
                    cursor.addRow(Arrays.stream(projection).map(c -> c.equals("_id") ? photo[0] : c.startsWith("bucket") ? photo[1]
                            : c.equals("_data") ? "/sdcard/" + photo[1] + ".jpg" : c.equals("mime_type") ? "image/jpeg"
                            : c.equals("_size") ? "1024" : null).toArray());
                }
            }
            return cursor;
        }
    }

    @Test
    public void aPhotoChosenInOneAlbumIsNotKeptOnSwitchingAlbums() throws Exception {
        // Registers TwoAlbums as the provider for the "media" authority, so the poster editor's
        // album queries reach it.
        Robolectric.setupContentProvider(TwoAlbums.class, "media");
        UploadVideoActivity upload = pickLocalVideo(new byte[1024]);
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(upload.findViewById(R.id.game_title));
        binding.changePoster.performClick();
        PosterEditActivity poster = TestApp.next(upload, PosterEditActivity.class);
        // Page 1 is the album photo page held by mPhotoPosterFragment.
        poster.mBinding.activityViewPager.setCurrentItem(1);
        RecyclerView photos = poster.mPhotoPosterFragment.requireView().findViewById(R.id.recycler_view);
        // Two children means both photos have loaded into "All".
        ForumSteps.waitFor(() -> photos.getChildCount() == 2);
        photos.getChildAt(0).performClick();   // the Camera photo, in "All"
        assertEquals("/sdcard/Camera.jpg", poster.getClipPath());

        poster.findViewById(R.id.normal_title).performClick();   // the album list: Screenshots
        // Item 2 is Screenshots, since "All" comes first and Camera second.
        poster.mAlbumsSpinner.popupWindow.performItemClick(2);
        ForumSteps.waitFor(() -> photos.getAdapter().getItemCount() == 1 && photos.getChildCount() == 1);
        // The one Screenshots photo is unchecked, because the Camera choice did not carry over.
        assertFalse(((CheckBox) photos.getChildAt(0).findViewById(R.id.check_view)).isChecked());
        assertNull(poster.getClipPath());   // what 确定 crops: nothing chosen in this album
    }

    @Test
    public void aVideoWithoutADurationShowsTheUploadFailedAndTheScreenStays() throws Exception {
        // No metadata is registered for this file, so no duration is read from it.
        File video = File.createTempFile("clip", ".mp4"); // the device reads no duration from it
        // Builds the editor directly from newIntent with the file path and two empty strings,
        // bypassing the manager.
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class,
                UploadVideoActivity.newIntent(RuntimeEnvironment.getApplication(), video.getPath(), "", "")).setup().get();
        ActivityVideoUplaodBinding binding = DataBindingUtil.findBinding(upload.findViewById(R.id.game_title));
        assertEquals("上传失败，视频文件不存在", binding.uploadStatus.getText().toString());
        // Tapping upload again leaves the same failure status showing.
        binding.uploadButton.performClick(); // starts no upload that the screen could not post
        assertEquals("上传失败，视频文件不存在", binding.uploadStatus.getText().toString());
    }

    /** A logged-in user's "上传视频" in the video manager, the system picker answering with a local video of the given bytes (12 s long). */
    private UploadVideoActivity pickLocalVideo(byte[] content) throws Exception {
        // The temp file is what the picker hands back, and its uri keys the registered metadata.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), content);
        // what the device reads from the file
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        Steps.openPersonalTab(main);
        Steps.entry(main, "视频投稿").performClick();
        VideoManagerActivity manager = TestApp.next(main, VideoManagerActivity.class);
        // The manager's menu action view starts the system picker for a result.
        manager.findMenuItem(R.id.menu_text).getActionView().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        // Makes sure the started activity is a content pick before answering it.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the pick with RESULT_OK and the file's uri as data, which makes the manager open
        // the upload editor.
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Returns the editor started from the manager, whose upload begins with the picked file.
        return TestApp.next(manager, UploadVideoActivity.class);
    }
}
