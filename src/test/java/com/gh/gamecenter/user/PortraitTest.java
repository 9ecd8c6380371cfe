/*
 * Checks both ways to set the user's portrait: tapping a built-in icon, or picking a gallery
 * picture that is cropped, uploaded and saved as the icon URL. Every test runs on a fresh session
 * and a local ApiServer whose icon upload is answered with a fixed URL. openPortrait, also used by
 * AccountRulesTest, reaches the screen through the info screen's icon row. Robolectric only
 * records started activities, so the gallery and crop steps are driven by hand: their intents are
 * read from the shadow and their results fed back with receiveResult.
 */
package com.gh.gamecenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenrovio.assistant.fragment.user.UserPortraitCropImageActivity;
import com.gh.common.util.DefaultIconUrls;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.SelectUserIconActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.ApiServer;

/** The portrait: a built-in icon, or a gallery picture cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PortraitTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA);
        // Uploads of type icon get back this URL, which the final save in the gallery test must
        // carry.
        server.answer("POST", "/v5d0d0/images?type=icon", 200, "{\"url\":\"http://127.0.0.1/icons/u1001.jpg\"}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The portrait screen as the user info screen's icon row opens it. */
    static Activity openPortrait() {
        Activity info = AccountTest.openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_icon_rl));
        return TestApp.next(info, SelectUserIconActivity.class);
    }

    private String lastIcon() throws Exception {
        List<ApiServer.Request> puts = Ui.requests(server, "PUT", "/v5d0d0/users/u1001");
        // Throws if no PUT has been recorded, so callers wait for the screen to finish first.
        return new JSONObject(puts.get(puts.size() - 1).body).getString("icon");
    }

    @Test
    public void builtInIconIsSaved() throws Exception {
        Activity portrait = openPortrait();
        ScreenCheck.apart(portrait.findViewById(R.id.user_default_icon_1), portrait.findViewById(R.id.user_default_icon_4),
                portrait.findViewById(R.id.user_default_icon_5), portrait.findViewById(R.id.user_default_icon_8),
                portrait.findViewById(R.id.skip_media_store));
        Ui.click(portrait.findViewById(R.id.user_default_icon_3));
        Ui.waitFor(portrait::isFinishing);
        // The saved icon is the built-in URL for index 3, both in the PUT body and in the
        // session's user info.
        assertEquals(DefaultIconUrls.getDefaultIconUrl(3), lastIcon());
        assertEquals(DefaultIconUrls.getDefaultIconUrl(3), UserManager.getInstance().getUserInfo().getIcon());
    }

    @Test
    public void galleryPictureIsCroppedUploadedAndSaved() throws Exception {
        // Storage is granted up front so the gallery tap goes straight to the picker, unlike in
        // the permission test below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 200 × 120 PNG is written to the app's files so that the cropper has an image
            // file to decode.
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity portrait = openPortrait();
        Ui.click(portrait.findViewById(R.id.skip_media_store));
        ShadowActivity.IntentForResult pick = shadowOf(portrait).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The gallery's answer is the file's URI, delivered back to the portrait screen as the
        // picker's result.
        shadowOf(portrait).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(portrait).getNextStartedActivityForResult();
        // The portrait screen then starts the cropper with the picked file's path as its path
        // extra.
        assertEquals(picture.getPath(), crop.intent.getStringExtra("path"));
        // The cropper is built from that recorded intent so it receives the same extras. Its
        // window is given focus before the toolbar's confirm action view is tapped.
        ActivityController<UserPortraitCropImageActivity> cropper = Robolectric.buildActivity(UserPortraitCropImageActivity.class, crop.intent).setup();
        cropper.get().onWindowFocusChanged(true);
        Ui.click(((androidx.appcompat.widget.Toolbar) cropper.get().findViewById(R.id.normal_toolbar)).getMenu()
                .findItem(R.id.layout_menu_positive).getActionView());
        Ui.waitFor(() -> cropper.get().isFinishing());
        // The cropper finishes with RESULT_OK after posting the image, and the upload body
        // contains Filedata.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
        assertTrue(Ui.requests(server, "POST", "/v5d0d0/images?type=icon").get(0).body.contains("Filedata"));

        // The cropper's result intent is handed back to the portrait screen, which then saves the
        // uploaded URL and finishes.
        shadowOf(portrait).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        Ui.waitFor(portrait::isFinishing);
        assertEquals("http://127.0.0.1/icons/u1001.jpg", lastIcon());
    }

    @Test
    public void grantingStorageOnceOpensTheGalleryOnce() {
        Activity portrait = openPortrait();
        Ui.click(portrait.findViewById(R.id.skip_media_store));
        // Storage is not granted yet: the app says why it asks, then asks for both permissions.
        Ui.click(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去授权"));
        // The last permission request holds the code and the permission names the screen asked
        // for. Granting them on the shadow app and then answering with both granted mirrors the
        // system's reply.
        ShadowActivity.PermissionsRequest request = shadowOf(portrait).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        portrait.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.waitFor(() -> true);
        int pickers = 0;
        // Every recorded start-for-result is drained and only picker intents are counted, so a
        // second picker opened by the grant would make the count 2.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(portrait).getNextStartedActivityForResult()) != null; ) {
            pickers += Intent.ACTION_PICK.equals(started.intent.getAction()) ? 1 : 0;
        }
        assertEquals("gallery pickers opened", 1, pickers);
    }
}
