/*
 * Each test opens a game's detail page using game data from the download_dialogs folder and waits
 * until the download button shows the expected download type. It then taps the button and checks
 * the dialog that follows: its texts, and what its buttons do (open a web page, let the download
 * go on, or stop it). Dialogs shown as fragments are looked up by tag in the detail activity's
 * fragment manager. Plain dialogs are read with ShadowDialog.getLatestDialog. The maker tests set
 * Build's manufacturer before the app starts.
 */
package com.gh.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.util.PreferenceUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.ApiServer;

/**
 * Job "common dialogs open from their callers and return the choice": the dialogs that a game
 * page's download button opens (off-service notice, missing-package check, real-name hint, the install hint for the
 * phone's maker), on games and devices whose data asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogsTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        // This folder's game data is layered on the game detail server that GameDetailSteps sets
        // up.
        server.putFolder(new File("src/test/resources/api/download_dialogs"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts the main activity, opens the game and returns its download button once the button
     * reports the given type; tests reach the detail activity through the button's context.
     */
    private DownloadProgressBar downloadButton(String gameId, DownloadProgressBar.DownloadType type) {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, gameId);
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // The type is set only after the game data arrives, so waiting on it makes the later click
        // act on the loaded game rather than on the button's first state.
        TestApp.waitFor(() -> button.getDownloadType() == type);
        return button;
    }

    @Test
    public void aGameOffForDownloadShowsItsNoticeWhoseSiteOpensAWebPage() {
        // NONE_WITH_HINT is the state of a game that cannot be downloaded; the button then reads
        // "查看说明" instead of offering a download.
        DownloadProgressBar button = downloadButton("off1", DownloadProgressBar.DownloadType.NONE_WITH_HINT);
        assertEquals("查看说明", button.getText());
        GameDetailActivity detail = (GameDetailActivity) button.getContext();
        button.performClick();
        // The notice is added as a fragment tagged "off_service_dialog", not at once, so the
        // lookup is polled.
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("off_service_dialog") != null);
        GameOffServiceDialog dialog = (GameOffServiceDialog) detail.getSupportFragmentManager().findFragmentByTag("off_service_dialog");
        View root = dialog.getView();
        assertEquals("Downloads paused", ((TextView) root.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Moon Mine is paused for now.", ((TextView) root.findViewById(R.id.contentTv)).getText().toString());
        // The blank site gets no link.
        LinearLayout sites = root.findViewById(R.id.container);
        // One child together with the label checked next pins that only the named site became a
        // row.
        assertEquals(1, sites.getChildCount());
        assertEquals("Official site", ((TextView) sites.getChildAt(0)).getText().toString());

        // Tapping a site row starts WebActivity with the site's URL and then closes the notice;
        // both are checked below.
        sites.getChildAt(0).performClick();
        TestApp.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The flattened extras serve as the failure message, and the contains check does not
        // depend on which extra key holds the URL.
        assertTrue(extras(web.getExtras()), extras(web.getExtras()).contains("https://example.com/moonmine"));
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("off_service_dialog") == null);
    }

    @Test
    public void theOptionalRealNameHintLetsTheDownloadGoOnAndKeepsNoRemindAgain() {
        // The auth1 data asks for the optional real-name hint, so the button stays NORMAL and the
        // hint appears on the tap.
        DownloadProgressBar button = downloadButton("auth1", DownloadProgressBar.DownloadType.NORMAL);
        button.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AuthDialog);
        AuthDialog dialog = (AuthDialog) ShadowDialog.getLatestDialog();
        assertEquals("去实名认证", ((TextView) dialog.findViewById(R.id.actionLeftTv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.noRemindAgainCb.getVisibility());

        // The checkbox is ticked first so that the right-hand button, which goes on with the
        // download, also saves "don't remind again".
        dialog.noRemindAgainCb.performClick();
        dialog.findViewById(R.id.actionRightTv).performClick();
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
        assertFalse(dialog.isShowing());
        // The preference is keyed by the game id; with a default of false, a true result proves it
        // was written.
        assertTrue(PreferenceUtils.getBooleanWithDefault("auth1", false));
    }

    @Test
    public void aMissingRequiredPackageIsShownWithItsDownloadLinkAndCancelStopsTheDownload() {
        DownloadProgressBar button = downloadButton("pkg1", DownloadProgressBar.DownloadType.NORMAL);
        GameDetailActivity detail = (GameDetailActivity) button.getContext();
        button.performClick();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("PackageCheckDialog") != null);
        PackageCheckDialog dialog = (PackageCheckDialog) detail.getSupportFragmentManager().findFragmentByTag("PackageCheckDialog");
        // The dialog's binding fields are read directly, so renaming a view id in its layout
        // breaks this test at compile time.
        assertEquals("Google services needed", dialog.binding.titleTv.getText().toString());
        assertEquals("取消", dialog.binding.cancelTv.getText().toString());
        // The check runs for 3 s, then shows each package's state and enables the download button.
        assertFalse(dialog.binding.downloadBtn.isEnabled());
        TestApp.waitFor(() -> dialog.binding.downloadBtn.isEnabled() && "未安装".equals(((TextView) dialog.binding.packageRv
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statusTv)).getText().toString()));

        // The download button opens the missing package's link in WebActivity; it does not start
        // the game's download.
        dialog.binding.downloadBtn.performClick();
        TestApp.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(extras(web.getExtras()), extras(web.getExtras()).contains("https://example.com/gms"));

        // At this level a cancel does not go on with the download.
        dialog.binding.cancelTv.performClick();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("PackageCheckDialog") == null);
        // The button staying NORMAL shows that the cancel left the game's download unstarted.
        assertEquals(DownloadProgressBar.DownloadType.NORMAL, button.getDownloadType());
    }

    @Test
    public void aPhoneOfAListedMakerGetsItsInstallHintWhenTheDownloadStarts() {
        // The maker is set before startMain so that the app sees Xiaomi from the first moment it
        // reads Build.
        ShadowBuild.setManufacturer("Xiaomi");
        DownloadProgressBar button = downloadButton("g1", DownloadProgressBar.DownloadType.NORMAL);
        // The hints per maker were fetched at the start.
        assertTrue(PreferenceUtils.getString("device_remind").contains("Xiaomi"));
        button.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceRemindDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The download is already running while the hint is open, so the hint does not hold it
        // back.
        assertEquals(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL, button.getDownloadType());
        assertEquals("On Xiaomi phones", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Turn off MIUI optimization before installing.", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // The first time, the button can be tapped only after a 3 s countdown.
        TextView ok = dialog.findViewById(R.id.cancelTv);
        assertFalse(ok.isEnabled());
        // The wait ends only when the button is enabled and reads "我知道了", which happens once the
        // countdown ends.
        TestApp.waitFor(() -> ok.isEnabled() && "我知道了".contentEquals(ok.getText()));
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aMakersInstallHintWithoutPicturesStillShows() {
        // Huawei's hint entry has no pictures; the dialog must still open and show its title.
        ShadowBuild.setManufacturer("Huawei");
        DownloadProgressBar button = downloadButton("g1", DownloadProgressBar.DownloadType.NORMAL);
        button.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceRemindDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("On Huawei phones", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
    }

    /**
     * Flattens a bundle into "key=value " pairs for contains checks and failure messages; it fails
     * at once on null extras.
     */
    private static String extras(Bundle extras) {
        assertNotNull(extras);
        StringBuilder out = new StringBuilder();
        for (String key : extras.keySet()) {
            out.append(key).append('=').append(extras.get(key)).append(' ');
        }
        return out.toString();
    }
}
