/*
 * Tests the question editor's three pickers: game, local video and local image. Before each test
 * there is a fresh session, a new ApiServer and an open editor whose rich-editor page is marked
 * loaded. Each test taps a tool, acts in the picker activity, and then hands the picker's result
 * back to the editor with QaSteps.deliverResult. It then checks either the script the editor last
 * evaluated or its view model. The two nested ContentProviders answer the "media" authority: one
 * with a single fixed video row, the other with a single image row built from that video row.
 */
package com.gh.gamecenter.qa.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.LocalVideoEntity;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.qa.questions.edit.QuestionEditTest;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import standin.ApiServer;

/** The question editor's pickers: a game, a local video and a local image are handed back and put into the text. */
@RunWith(RobolectricTestRunner.class)
public class EditorPickersTest {

    private ApiServer server;
    private QuestionEditActivity editor;

    /** The device's media store with one video, clip.mp4 in the Camera folder. */
    public static class OneVideoMediaStore extends ContentProvider {
        /**
         * Reports the provider ready; it has no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the columns the caller asked for, in its order, so every
            // column the picker reads exists.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = 5L; break;
                    case "bucket_id": row[i] = "b1"; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_data": row[i] = "/sdcard/DCIM/clip.mp4"; break;
                    case "_display_name": row[i] = "clip.mp4"; break;
                    case "mime_type": row[i] = "video/mp4"; break;
                    case "_size": row[i] = 1024L; break;
                    case "duration": row[i] = 15000L; break;
                    // Any other column gets null, so an unexpected column still yields the row
                    // instead of failing.
                    default: row[i] = null;
                }
            }
            // Always one row, whatever the uri, selection or sort order.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the video type.
            return "video/mp4";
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

    /** The device's media store with one image, shot.png (its file is made by the test). */
    public static class OneImageMediaStore extends OneVideoMediaStore {
        /**
         * Set by the image test before this provider is registered; query() puts it in the _data
         * column, so a null here gives a null path.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Starts from the video row so the shared columns (_id, bucket, size) keep their
            // values; only the columns switched below change.
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sortOrder);
            MatrixCursor image = new MatrixCursor(projection);
            // Moves onto the single row, which getType and getString read below.
            cursor.moveToFirst();
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": row[i] = path; break;
                    case "_display_name": row[i] = "shot.png"; break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "duration": row[i] = 0L; break;
                    // Other columns copy the video row's value as a string, or null where it is
                    // null. For example, _id 5L becomes "5".
                    default: row[i] = cursor.getType(i) == Cursor.FIELD_TYPE_NULL ? null : cursor.getString(i);
                }
            }
            image.addRow(row);
            return image;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the PNG type.
            return "image/png";
        }
    }

    @Before
    public void open() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
        // Starts the main activity and opens the question editor from it through
        // QuestionEditTest's helper.
        editor = QuestionEditTest.openEditor(TestApp.startMain());
        // Marks the editor's page loaded. The insert checks read the last script the editor
        // evaluated.
        QaSteps.pageLoaded(editor.getMRichEditor());
    }

    @After
    public void stopServer() {
        server.stop();
        // Closes the Sentry SDK so its client doesn't carry over into the next test.
        io.sentry.Sentry.close();
    }

    @Test
    public void gamePickerInsertsTheChosenGame() {
        editor.findViewById(R.id.editor_link_game).performClick();
        GameActivity games = TestApp.next(editor, GameActivity.class);
        ((EditText) games.findViewById(R.id.search_input)).setText("Castle");
        QaSteps.waitForText(games.getWindow().getDecorView(), "Castle Quest");
        QaSteps.clickText(games.getWindow().getDecorView(), "Castle Quest");
        assertTrue(games.isFinishing());
        // Passes the game picker's result code and data back to the editor and runs the main
        // looper so the editor handles them.
        QaSteps.deliverResult(editor, games, 413);

        // The chosen game shows up as an RE.insertCustomStyleLink call carrying its id g7, its
        // name and the type "game".
        String script = shadowOf(editor.getMRichEditor()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("RE.insertCustomStyleLink("));
        assertTrue(script, script.contains("g7") && script.contains("Castle Quest") && script.contains("game"));
    }

    @Test
    public void localVideoPickerHandsBackTheChosenVideo() {
        // Registers the one-video provider before the picker opens, so the picker's query gets the
        // fixed clip.mp4 row.
        Robolectric.setupContentProvider(OneVideoMediaStore.class, "media");
        editor.findViewById(R.id.editor_link_video).performClick();
        LocalMediaActivity media = TestApp.next(editor, LocalMediaActivity.class);
        // the media are read in the background: up to TestApp's 15 s for them
        TestApp.waitFor(() -> media.findViewById(R.id.list_rv) != null && ((RecyclerView) media.findViewById(R.id.list_rv)).getChildCount() > 0);
        RecyclerView list = media.findViewById(R.id.list_rv);
        // Selects the only row; confirmTv then finishes the picker with it.
        list.getChildAt(0).performClick();
        media.findViewById(R.id.confirmTv).performClick();
        assertTrue(media.isFinishing());
        // The chosen videos come back under the LocalVideoEntity class name as the key.
        ArrayList<LocalVideoEntity> chosen = shadowOf(media).getResultIntent().getParcelableArrayListExtra(LocalVideoEntity.class.getName());
        assertEquals(1, chosen.size());
        assertEquals("/sdcard/DCIM/clip.mp4", chosen.get(0).getFilePath());

        QaSteps.deliverResult(editor, media, 121);
        // The video counts once whether the view model keeps it as pending or as uploaded, so the
        // check does not depend on upload timing.
        assertEquals(1, editor.mViewModel.getVideoList().size() + editor.mViewModel.getUploadedVideos().size());
    }

    @Test
    public void imagePickerUploadsTheChosenImageIntoTheText() throws Exception {
        // A real 4x4 PNG is written to the cache directory so the upload has a readable file.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        // Set before the provider is registered, because its query reads this path.
        OneImageMediaStore.path = shot.getAbsolutePath();
        Robolectric.setupContentProvider(OneImageMediaStore.class, "media");
        // The upload answer supplies the URL that the editor puts in place of the placeholder
        // image.
        server.answer("POST", "/v5d0d0/images?type=question", 200, "{\"url\":\"https://img.example/shot.png\"}");
        // Grants storage access so the picker can read the image without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        LoginSteps.onWifi();

        editor.findViewById(R.id.editor_image).performClick();
        LocalMediaActivity media = TestApp.next(editor, LocalMediaActivity.class);
        // the media are read in the background: up to TestApp's 15 s for them
        TestApp.waitFor(() -> media.findViewById(R.id.list_rv) != null && ((RecyclerView) media.findViewById(R.id.list_rv)).getChildCount() > 0);
        RecyclerView list = media.findViewById(R.id.list_rv);
        list.getChildAt(0).performClick();
        media.findViewById(R.id.confirmTv).performClick();
        assertTrue(media.isFinishing());

        QaSteps.deliverResult(editor, media, 120);
        // Polls until the view model maps the image to the URL the server returned; the upload
        // result arrives later.
        TestApp.waitFor(() -> editor.mViewModel.getImageUrlMap().containsValue("https://img.example/shot.png"));
        // One POST whose path ends with "/images". The ?type=question query is kept apart from the
        // path and is not matched.
        assertEquals(1, QaSteps.requests(server, "POST", "/images").size());
        String script = shadowOf(editor.getMRichEditor()).getLastEvaluatedJavascript();
        // The placeholder has been replaced with the uploaded image, whose URL ends in shot.png.
        assertTrue(script, script.contains("replacePlaceholderImage") && script.contains("shot.png"));
    }
}

