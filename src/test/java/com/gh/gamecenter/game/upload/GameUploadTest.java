package com.gh.gamecenter.game.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SettingActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.login.LoginSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import standin.ApiServer;

/** The game upload form ("游戏投稿"): refused when empty, and a filled form's whole upload and submission. */
@RunWith(RobolectricTestRunner.class)
public class GameUploadTest {

    /**
     * Started before each test with three data sets layered together and stopped after it; tests
     * read its request log and may override answers with answer().
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home", LoginSteps.DATA, "src/test/resources/api/home_upload");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anEmptyFormIsRefusedAndNothingIsPosted() {
        MainActivity main = TestApp.startMain();
        // Opens the form directly, with no login or policy step, so that it is still blank when
        // post is tapped.
        main.startActivity(GameSubmissionActivity.createIntent(main, "(我的光环)", ""));
        GameSubmissionActivity upload = TestApp.next(main, GameSubmissionActivity.class);

        upload.findViewById(R.id.suggest_post_btn).performClick();
        // Runs the main looper so that the refusal toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先选择游戏安装包", ShadowToast.getTextOfLatestToast());
        // No request path may end in /upload_games, so validation stopped the submission before
        // any network call.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/upload_games")));
    }

    /** Logs in with a game installed from the given APK and opens the form (under its policy dialog) from the settings' "游戏投稿" entry. */
    private GameSubmissionActivity openForm(File apk) throws Exception {
        // The fake package's base APK is the given file, so the picker lists "Upload Game" and the
        // submission takes its size from that file.
        installGame("com.example.upload", "Upload Game", "3.1", apk);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the Gallery provider under its authority, so the content addresses that
        // pickPicture hands back resolve to file paths.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);

        // Settings, "游戏投稿": the logged-in user with storage permission gets the form.
        main.startActivity(SettingActivity.createIntent(main, false, "(我的光环)"));
        SettingActivity settings = TestApp.next(main, SettingActivity.class);
        settings.findViewById(R.id.setting_game_submission).performClick();
        return TestApp.next(settings, GameSubmissionActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePolicyTitleReadsOnItsDialog() throws Exception {
        // The package bytes are not a real APK; the form only needs a file to upload and to
        // measure.
        GameSubmissionActivity upload = openForm(file("upload.apk", "not really an apk".getBytes()));
        com.gh.gamecenter.ScreenCheck.readable(FeedUi.find(upload, GamePolicyDialogFragment.class).getView().findViewById(R.id.titleTv));
    }

    /**
     * Opens the form and fills every field: the package (the installed game), icon, screenshot,
     * name, intro, a label, the three choices and the agreement.
     */
    private GameSubmissionActivity fillForm(File apk) throws Exception {
        GameSubmissionActivity upload = openForm(apk);
        GameUploadFragment form = FeedUi.find(upload, GameUploadFragment.class);
        // The policy dialog covers the form on open, and its agree button must be tapped before
        // the form takes input.
        FeedUi.find(upload, GamePolicyDialogFragment.class).getView().findViewById(R.id.agreeTv).performClick();
        // The remind text comes from the server, so seeing it shows that the form's data has
        // loaded.
        TestApp.waitFor(() -> ((TextView) upload.findViewById(R.id.remindTv)).getText().toString().contains("Upload tip text"));

        // The package: picked from the installed games.
        upload.findViewById(R.id.chooseGameLl).performClick();
        // The suggest dialog's list holds the installed games; a row is tapped once "Upload Game"
        // appears in it.
        RecyclerView games = form.getSuggestDialog().findViewById(R.id.dialog_suggest_game_rv);
        TestApp.waitFor(() -> FeedUi.positionOf(games, "Upload Game") >= 0);
        FeedUi.row(games, FeedUi.positionOf(games, "Upload Game")).performClick();
        FeedUi.idle();
        // After the pick, tv_choose shows the package name rather than the label.
        assertEquals("com.example.upload", ((TextView) upload.findViewById(R.id.tv_choose)).getText().toString());

        // The icon and a screenshot: picked from the gallery.
        pickPicture(upload, R.id.gameIconRv, file("icon.png", null));
        pickPicture(upload, R.id.rv_screenshot, file("shot.png", null));

        ((EditText) upload.findViewById(R.id.et_game_name)).setText("Uploaded Game");
        ((EditText) upload.findViewById(R.id.et_game_intro)).setText("An intro");
        ((EditText) upload.findViewById(R.id.gameDeveloperWordsEt)).setText("Made by us");
        upload.findViewById(R.id.addGameLabeTv).performClick();
        // The label button opens a plain Dialog, taken as the latest one shown.
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.dialog_nickname_input)).setText("Puzzle");
        label.findViewById(R.id.dialog_nickname_confirm).performClick();
        // the label's delete button: its picture beside the label, tall enough to tap
        FeedUi.idle();
        android.widget.ImageView delete = upload.findViewById(R.id.picDelIv);
        com.gh.gamecenter.ScreenCheck.apart(upload.findViewById(R.id.labelTv), delete);
        // The delete icon must have a drawable and be at least 40 dp tall; at density 2.0 that
        // means 80 px.
        assertTrue(delete.getDrawable() != null && delete.getHeight() >= 40 * delete.getResources().getDisplayMetrics().density);
        upload.findViewById(R.id.gameNoNetworkingRb).performClick();
        upload.findViewById(R.id.gameLanguageChineseRb).performClick();
        upload.findViewById(R.id.gameTypeLocalRb).performClick();
        // Accepting the protocol is the last field; the caller then taps post.
        upload.findViewById(R.id.tv_protocol).performClick();
        return upload;
    }

    @Test
    public void aFilledFormUploadsItsFilesAndPostsTheSubmission() throws Exception {
        File apk = file("upload.apk", "not really an apk".getBytes());
        GameSubmissionActivity upload = fillForm(apk);

        upload.findViewById(R.id.suggest_post_btn).performClick();
        // Success shows the "上传成功" toast and finishes the activity; the test waits for both.
        TestApp.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && upload.isFinishing());

        // The package, then the icon and the screenshot went up as multipart files ...
        List<String> files = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/images"))
                .map(r -> r.body.contains("filename=\"upload.apk\"") ? "apk" : r.body.contains("filename=\"icon.png\"") ? "icon"
                        : r.body.contains("filename=\"shot.png\"") ? "shot" : "?")
                .collect(Collectors.toList());
        assertEquals(List.of("apk", "icon", "shot"), files);
        // ... and the submission names their addresses and the form's fields.
        ApiServer.Request post = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/users/u1001/upload_games"))
                .findFirst().orElseThrow();
        JsonObject sent = JsonParser.parseString(post.body).getAsJsonObject();
        // The server data answers every file upload with this same address, so the package, the
        // icon and the single screenshot all carry it.
        String url = "http://127.0.0.1:1/uploads/file1";
        assertEquals(url, sent.get("package_url").getAsString());
        assertEquals(url, sent.get("icon").getAsString());
        assertEquals("[\"" + url + "\"]", sent.get("images").toString());
        assertEquals("com.example.upload", sent.get("package_name").getAsString());
        assertEquals("3.1", sent.get("version").getAsString());
        // The size is the APK file's length in bytes; "not really an apk" is 17 bytes.
        assertEquals(apk.length(), sent.get("size").getAsLong());
        assertEquals("Uploaded Game", sent.get("name").getAsString());
        assertEquals("An intro", sent.get("des").getAsString());
        assertEquals("Made by us", sent.get("developer_say").getAsString());
        assertEquals("[\"Puzzle\"]", sent.get("tags").toString());
        // The three radio buttons tapped in fillForm map to the values "no", "中文" and "local".
        assertEquals("no", sent.get("is_online").getAsString());
        assertEquals("中文", sent.get("language").getAsString());
        assertEquals("local", sent.get("type").getAsString());
    }

    @Test
    public void aFailedPackageUploadShowsTheFailureAndPostsNoSubmission() throws Exception {
        // The override is set before the form is filled, so every upload to /images answers 500,
        // starting with the package.
        server.answer("POST", "/v5d0d0/images", 500, "{}");
        GameSubmissionActivity upload = fillForm(file("upload.apk", "not really an apk".getBytes()));

        upload.findViewById(R.id.suggest_post_btn).performClick();
        TestApp.waitFor(() -> {
            // The schedule dialog and its binding may not exist yet, so both are null-checked
            // before the status text is read.
            UploadScheduleDialog dialog = FeedUi.find(upload, UploadScheduleDialog.class);
            return dialog != null && dialog.binding != null && "游戏上传失败".equals(dialog.binding.tvUpload.getText().toString());
        });
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/images")));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/upload_games")));
        // On failure the form stays open, so the user can retry without losing the filled fields.
        assertFalse(upload.isFinishing());
    }

    /** A gallery app's provider: a picture's content address gives its file path in the _data column. */
    public static class Gallery extends ContentProvider {
        static final String AUTHORITY = "com.example.gallery";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every address is reported as a PNG, whatever file it names.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the add cell of a picture list and answers the gallery pick with the file's address in the gallery app. */
    public static void pickPicture(Activity upload, int list, File picture) {
        RecyclerView pics = upload.findViewById(list);
        // The add cell is the list's last item, index itemCount - 1, so one picture already in the
        // list does not get in the way.
        FeedUi.row(pics, pics.getAdapter().getItemCount() - 1).performClick();
        // The tap must have started an ACTION_PICK for a result; that same intent is then
        // answered.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Built from the authority and the file's absolute path, so that Gallery.query returns
        // that path.
        Uri uri = Uri.parse("content://" + Gallery.AUTHORITY + "/" + picture.getPath());
        // Delivers RESULT_OK with the URI as the result data, as a gallery app would, and then
        // runs pending work so the form shows the picture.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        FeedUi.idle();
    }

    /**
     * Writes a file in the app's files directory and replaces any file of the same name. With
     * content it writes those bytes; with null content it writes a 40x40 ARGB PNG at quality 100.
     */
    public static File file(String name, byte[] content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (content != null) {
            Files.write(f.toPath(), content);
        } else {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f;
    }

    /** A user app on the device, its base APK at the given file. */
    private static void installGame(String packageName, String label, String version, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // sourceDir points the package at the test file; setting nonLocalizedLabel gives the app a
        // display name without any resources.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
