/*
 * Drives the app's download flow end to end under Robolectric against a local API server. Each
 * test opens screens the way the app does and taps the real buttons. It then waits on two things:
 * the download entity stored for a URL, through stored and waitForStatus, and the manager list's
 * row texts, through rows. After that it checks files on disk, started intents and the requests
 * the server logged. Before each test, start resets state, starts the server and prepares the
 * device; after it, stop shuts the server down. downloadFromTheGamePage and installOldFarm bring
 * tests to a shared starting point, and the pause test adds a second, slow HTTP server whose last
 * kilobyte waits on a latch.
 */
package com.gh.gamecenter.download;

import static com.gh.gamecenter.download.DownloadSteps.rows;
import static com.gh.gamecenter.download.DownloadSteps.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.gh.common.view.DownloadProgressBar;
import com.gh.download.apk.SelectDownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import standin.ApiServer;

/**
 * The download jobs from the app's start: a game's page (opened as the app opens it from a list
 * or link), its download button, the download service, and the download manager screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Started anew for each test; its host() builds the file URLs that downloads are keyed by in
     * stored(), and its requests() log lets tests check what the app asked for.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        DownloadSteps.freshState();
        server = DownloadSteps.server();
        DownloadSteps.device();
    }

    @After
    public void stop() {
        // Shuts this test's server so the next test's setup can start its own.
        server.stop();
    }

    @Test
    public void theGamePageDownloadsTheApkAndTheDownloadManagerShowsItDone() throws Exception {
        MainActivity main = TestApp.startMain();
        GameDetailActivity.startWithGameId(main, "g1", "(test)");
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // The size text appears only once the game's data has loaded, so the click below acts on a
        // button that knows which APK to fetch.
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.NORMAL
                && button.getText().contains("0.1MB"));

        // The first tap starts the download; the second tap further down is the one that opens the
        // manager.
        button.performClick();
        // The button now shows the download; a tap on it opens the download manager at this game.
        assertEquals(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL, button.getDownloadType());
        button.performClick();
        DownloadManagerActivity manager = TestApp.next(detail, DownloadManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);

        String url = server.host() + "/files/game.apk";
        // Waits on the stored entity rather than the screen, so the file checks at the end read a
        // finished download.
        DownloadSteps.waitForStatus(url, DownloadStatus.done);
        // Row 0 is the list's group head and row 1 the game's row, so two rows means exactly one
        // download is listed.
        TestApp.waitFor(() -> rows(list).size() == 2 && rows(list).get(1).contains("下载完成"));

        assertEquals(Arrays.asList("已完成"), rows(list).get(0));
        assertEquals(Arrays.asList("安装", "Star Farm - V1.0", "下载完成", "100%"), rows(list).get(1));
        // the pinned head over the list says 已完成 as the list's own head under it, which it hides: the page's colour, opaque
        View head = manager.findViewById(R.id.downloadmanager_head_container);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(Arrays.asList("已完成"), DownloadSteps.texts(head));
        // Both backgrounds must be plain colours of the same value, and the head's must be fully
        // opaque (alpha 255), so rows scrolled under the pinned head cannot show through it.
        android.graphics.drawable.Drawable page = manager.getWindow().getDecorView().getBackground(), bg = head.getBackground();
        assertTrue("head " + bg + " on page " + page, bg instanceof android.graphics.drawable.ColorDrawable && page instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) bg).getColor() == ((android.graphics.drawable.ColorDrawable) page).getColor() && bg.getAlpha() == 255);
        DownloadEntity done = stored(url);
        assertEquals(100d, done.getPercent(), 0.001);
        // The saved file must match the served file byte for byte, not merely be reported as 100%.
        assertArrayEquals(Files.readAllBytes(Paths.get(DownloadSteps.DATA, "files/game.apk")),
                Files.readAllBytes(new File(done.getPath()).toPath()));
    }

    @Test
    public void installingTheDownloadedApkDropsItFromTheManagerWhenThePackageArrives() throws Exception {
        // The helper returns only once the download is done, so stored(url) already has a path
        // here.
        DownloadManagerActivity manager = downloadFromTheGamePage("g1");
        RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);
        String url = server.host() + "/files/game.apk";
        // The path is read now because the entity is deleted once the package arrives; the file's
        // survival is checked afterwards.
        String path = stored(url).getPath();

        // On a finished row this button starts the install, which shows up as an activity the
        // shadow records.
        list.getChildAt(1).findViewById(R.id.dm_item_tv_startorpause).performClick();
        TestApp.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The system installs the package and tells the app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.starfarm";
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is registered with the package manager before the broadcast, so anything
        // that looks it up on receipt finds it installed.
        shadowOf(manager.getPackageManager()).installPackage(info);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.starfarm"));
        manager.sendBroadcast(added);
        // Passes only when the entity is gone from the store and the list holds no rows at all,
        // head included.
        TestApp.waitFor(() -> stored(url) == null && list.getChildCount() == 0);

        // With the list empty, the no-data view takes its place.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.reuse_nodata_skip).getVisibility());
        assertTrue("the installed APK stays", new File(path).exists());
        // The app looks the installed package's game up (to follow it).
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/games")
                && URLDecoder.decode(r.query, StandardCharsets.UTF_8).contains("filter=package:com.example.starfarm")));
        // The game's page now offers to launch it.
        GameDetailActivity.startWithGameId(manager, "g1", "(test)");
        GameDetailActivity again = TestApp.next(manager, GameDetailActivity.class);
        DownloadProgressBar button = again.findViewById(R.id.detail_progressbar);
        // Once the package is installed, the same game's button turns into the launch state
        // instead of offering a download.
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
        assertEquals(again.getString(R.string.launch), button.getText());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anXapkIsUnzippedWhenInstalled() throws Exception {
        // Game g3 serves an .xapk, so the install goes through unzipping rather than straight to
        // the installer.
        DownloadManagerActivity manager = downloadFromTheGamePage("g3");
        RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);
        // the long title's words on its one line (shortened by an ellipsis where they don't fit)
        android.widget.TextView title = list.getChildAt(1).findViewById(R.id.dm_item_tv_title);
        assertEquals("Sky Farm Harvest Festival - V1.0", com.gh.gamecenter.ScreenCheck.firstLine(title));
        String url = server.host() + "/files/game.xapk";
        String xapk = stored(url).getPath();
        assertTrue(xapk, xapk.endsWith(".xapk"));

        list.getChildAt(1).findViewById(R.id.dm_item_tv_startorpause).performClick();
        // Unzipped, the APK inside goes to the installer.
        TestApp.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is expected beside the xapk, named from its path and the package: for example
        // /d/game.xapk gives /d/game_com.example.starfarm.apk.
        File apk = new File(xapk.substring(0, xapk.length() - ".xapk".length()) + "_com.example.starfarm.apk");
        assertTrue(install.getData().toString(), install.getData().toString().endsWith(apk.getName()));
        assertArrayEquals(Files.readAllBytes(Paths.get(DownloadSteps.DATA, "files/game.apk")), Files.readAllBytes(apk.toPath()));
        // The xapk's expansion file is expected under the shared storage's Android/obb/<package>/
        // folder.
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.example.starfarm/main.1.com.example.starfarm.obb");
        // 16 × 1024 = 16384 bytes, the full size of the obb inside the xapk.
        assertEquals(16 * 1024, obb.length());
    }

    @Test
    public void theVersionDialogListsTheGamesApksAndDownloadsTheChosenOne() throws Exception {
        MainActivity main = TestApp.startMain();
        GameDetailActivity.startWithGameId(main, "g2", "(test)");
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // This prompt appears when the game offers more than one APK; tapping the button then
        // opens the version dialog, which is found by its class name as fragment tag.
        TestApp.waitFor(() -> button.getText().startsWith("选择下载你的版本"));
        button.performClick();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(SelectDownloadDialog.class.getName()) != null);
        SelectDownloadDialog dialog = (SelectDownloadDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(SelectDownloadDialog.class.getName());
        RecyclerView apks = dialog.getDialog().findViewById(R.id.content_list);
        TestApp.waitFor(() -> apks.getChildCount() > 0);
        // Row 0 of the dialog's list is not a build; the two builds sit at rows 1 and 2.
        assertEquals(Arrays.asList("Official"), rows(apks).get(1));
        assertEquals(Arrays.asList("Lite"), rows(apks).get(2));

        // Child 2 is the Lite row, whose URL differs from the official one only by its query.
        apks.getChildAt(2).performClick();
        String lite = server.host() + "/files/game.apk?build=lite";
        DownloadSteps.waitForStatus(lite, DownloadStatus.done);
        assertEquals("com.example.moonfarm.lite", stored(lite).getPackageName());
        // No entity exists for the official URL, so only the chosen build was downloaded.
        assertEquals(null, stored(server.host() + "/files/game.apk"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aDownloadPausedInTheManagerKeepsItsPartAndResumesToTheEnd() throws Exception {
        // The game's JSON is served with its APK URL pointed at the slow server, so this download
        // can be caught partway.
        byte[] apk = Files.readAllBytes(Paths.get(DownloadSteps.DATA, "files/game.apk"));
        HttpServer slow = slowServer(apk);
        try {
            String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/game.apk";
            String game = new String(Files.readAllBytes(Paths.get(DownloadSteps.DATA, "v5d0d0/games/g1.json")), StandardCharsets.UTF_8);
            // The JSON's {host} placeholder for the APK is swapped for the slow server's URL
            // before the page is opened.
            server.put("/v5d0d0/games/g1", game.replace("{host}/files/game.apk", url));

            MainActivity main = TestApp.startMain();
            GameDetailActivity.startWithGameId(main, "g1", "(test)");
            GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
            DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
            // Waits until the game data has filled the button, so the first tap starts the
            // download and the second opens the manager.
            TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.NORMAL && !button.getText().isEmpty());
            button.performClick();
            button.performClick();
            DownloadManagerActivity manager = TestApp.next(detail, DownloadManagerActivity.class);
            RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);
            // runServices is called on each poll so the download service keeps making progress
            // while the test waits; a row offering 暂停 is still downloading.
            TestApp.waitFor(() -> {
                DownloadSteps.runServices();
                return rows(list).size() == 2 && rows(list).get(1).contains("暂停");
            });
            // The second text of the list's head row is the all-button's label.
            assertEquals("全部暂停", rows(list).get(0).get(1));
            com.gh.gamecenter.ScreenCheck.readable(list.getChildAt(0).findViewById(R.id.dm_item_head_tv_allstart));
            // The head pinned over the list says what the list's own head says, and does it: 全部暂停
            // pauses all, then 全部开始 starts all again.
            View head = manager.findViewById(R.id.downloadmanager_head_container);
            android.widget.TextView all = head.findViewById(R.id.downloadmanager_tv_allstart);
            assertEquals(rows(list).get(0), DownloadSteps.texts(head));
            com.gh.gamecenter.ScreenCheck.whole(all);
            com.gh.gamecenter.ScreenCheck.readable(all);
            // The pinned head's button acts, not the list's own head, so this checks that the
            // pinned copy works and not just that it looks the same.
            all.performClick();
            DownloadSteps.waitForStatus(url, DownloadStatus.pause);
            // (the pause messages it also sends a second later go before 全部开始 is tapped)
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            TestApp.waitFor(() -> rows(list).get(1).contains("继续"));
            assertEquals(Arrays.asList("下载中", "全部开始"), DownloadSteps.texts(head));
            assertEquals(rows(list).get(0), DownloadSteps.texts(head));
            all.performClick();
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            TestApp.waitFor(() -> {
                DownloadSteps.runServices();
                return rows(list).get(1).contains("暂停");
            });
            assertEquals(Arrays.asList("下载中", "全部暂停"), DownloadSteps.texts(head));

            // The row's own button pauses just this download, and its label changes at once,
            // before the delayed pause goes out.
            list.getChildAt(1).findViewById(R.id.dm_item_tv_startorpause).performClick();
            assertTrue(rows(list).get(1).toString(), rows(list).get(1).contains("已暂停"));
            // The manager sends the pause a second after the tap.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            DownloadSteps.waitForStatus(url, DownloadStatus.pause);
            // A short wait after the paused status so the length read below is taken once the
            // pause has settled.
            Thread.sleep(300);
            DownloadEntity paused = stored(url);
            long part = new File(paused.getPath()).length();
            // The slow server holds back its last kilobyte until lastKb opens, so the part on disk
            // is always more than nothing and less than the whole file.
            assertTrue("part " + part, part > 0 && part < apk.length);
            // The entity's size is the whole APK's length even though only part of it is on disk.
            assertEquals(apk.length, paused.getSize());
            TestApp.waitFor(() -> rows(list).get(1).contains("继续"));
            assertEquals(Arrays.asList("下载中", "全部开始"), DownloadSteps.texts(head));
            statusAndPercentApart(list.getChildAt(1));

            // Opens the latch before resuming, so the slow server sends the final kilobyte and the
            // download can finish.
            lastKb.countDown();
            list.getChildAt(1).findViewById(R.id.dm_item_tv_startorpause).performClick();
            assertTrue(rows(list).get(1).toString(), rows(list).get(1).contains("暂停"));
            com.gh.gamecenter.ScreenCheck.readable(list.getChildAt(1).findViewById(R.id.dm_item_tv_startorpause));
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            DownloadSteps.waitForStatus(url, DownloadStatus.done);
            TestApp.waitFor(() -> rows(list).size() == 2 && rows(list).get(1).contains("下载完成"));
            statusAndPercentApart(list.getChildAt(1));
            // Done, the bar is the theme's blue fill across.
            android.widget.ProgressBar bar = list.getChildAt(1).findViewById(R.id.dm_item_progressbar);
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            bar.draw(new android.graphics.Canvas(drawn));
            // The pixel two in from the bar's right end, at half its height, must be the theme
            // colour, which shows the fill reaches across; hex strings make a failure readable.
            assertEquals(Integer.toHexString(manager.getColor(R.color.theme)), Integer.toHexString(drawn.getPixel(bar.getWidth() - 2, bar.getHeight() / 2)));
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(stored(url).getPath())));
            // The resume must ask for the bytes after the kept part: a 20480-byte part gives the
            // header bytes=20480-.
            assertEquals("bytes=" + part + "-", lastRange);
        } finally {
            // Opening the latch here too spares a held server thread its 60 s wait when the test
            // fails early; stop(0) then closes the server without delay.
            lastKb.countDown();
            slow.stop(0);
        }
    }

    /** The row's status ("已暂停", "下载完成") and its percentage side by side, apart, the percentage at the row's end (under the bar's end). */
    private static void statusAndPercentApart(View row) {
        // Running the main looper's queue first so the positions measured below come from a
        // finished layout.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView status = row.findViewById(R.id.dm_item_tv_downloads), percent = row.findViewById(R.id.dm_item_tv_speed);
        com.gh.gamecenter.ScreenCheck.apart(status, percent);
        com.gh.gamecenter.ScreenCheck.beside(status, percent);
        android.graphics.Rect at = com.gh.gamecenter.ScreenCheck.onScreen(percent);
        android.graphics.Rect bar = com.gh.gamecenter.ScreenCheck.onScreen(row.findViewById(R.id.dm_item_progressbar));
        // The percentage ends exactly where the progress bar ends.
        assertEquals(bar.right, at.right);
        // The status text's drawn right end is the view's left plus its left padding plus the
        // measured text width: for example 16 + 0 + 60 = 76 px.
        float words = com.gh.gamecenter.ScreenCheck.onScreen(status).left + status.getTotalPaddingLeft() + status.getPaint().measureText(status.getText().toString());
        // At least one text size of space must separate the two: with a 14 px text size and the
        // words ending at 76, the percentage must start at 90 or later.
        assertTrue("'" + status.getText() + "' ends at " + words + ", '" + percent.getText() + "' starts at " + at.left, words + status.getTextSize() <= at.left);
    }

    /** An installed game of which the server has a newer forced build; its data names no plugin fields. */
    private static void installOldFarm() throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.oldfarm";
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The signature comes from a certificate file among the test resources, and the stream is
        // closed once it has been read.
        try (InputStream in = DownloadJobsTest.class.getResourceAsStream("/device/plugin-game-cert.der")) {
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
        // Installed through the application's package manager, so the scan at the app's start
        // finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void theStartUpScanListsAnUpdateWithoutPluginFields() throws IOException {
        installOldFarm();
        TestApp.startMain();
        // The scan fills the update LiveData in the background; the test waits until g4 is among
        // the updates.
        TestApp.waitFor(() -> PackagesManager.INSTANCE.getUpdateLiveData().getValue() != null
                && PackagesManager.INSTANCE.getUpdateLiveData().getValue().stream().anyMatch(u -> "g4".equals(u.getId())));
        // The game's data names no plugin fields, so this is the value the app fills in for an
        // update without them.
        assertEquals("open", PackagesManager.INSTANCE.getGameUpdates().get(0).getIndexPlugin());
        assertTrue(PackagesManager.findInstalledByPackage("com.example.oldfarm") != null);
    }

    @Test
    public void aGamesUpdateButtonInTheUpdateTabDownloadsTheNewBuild() throws IOException {
        installOldFarm();
        MainActivity main = TestApp.startMain();
        // Page index 1 opens the manager on its update tab rather than the download list.
        main.startActivity(DownloadManagerActivity.newIntentWithPage(main, null, 1, "(test)"));
        DownloadManagerActivity manager = TestApp.next(main, DownloadManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.gameupdate_rv_show);
        // Two rows: the tab's head and the one update for the old farm.
        TestApp.waitFor(() -> rows(list).size() == 2);

        list.getChildAt(1).findViewById(R.id.gu_item_btv_update).performClick();
        DownloadSteps.waitForStatus(server.host() + "/files/game.apk", DownloadStatus.done);
        // The new build's entity is stored under the installed game's package name.
        assertEquals("com.example.oldfarm", stored(server.host() + "/files/game.apk").getPackageName());
    }

    @Test
    public void anUpdateAskedForByPackageIsLookedUpAndListed() {
        // A game installed with a gh_version metadata entry, whose update is asked for by package
        // below.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.newfarm";
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new android.os.Bundle();
        info.applicationInfo.metaData.putString("gh_version", "1");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // the filtered games list answers a list, here of the one game
        server.put("/v5d0d0/games?filter=packages%3Acom.example.newfarm", "[{\"_id\": \"g5\", \"name\": \"New Farm\", \"icon\": \"\", \"tag\": [], \"tag_style\": [],"
                + " \"apk_normal\": [{\"package\": \"com.example.newfarm\", \"size\": \"0.1MB\", \"url\": \"" + server.host() + "/files/game.apk\","
                + " \"platform\": \"official\", \"version\": \"2.0\", \"force\": true, \"format\": \"apk\"}]}]");
        MainActivity main = TestApp.startMain();
        // Opens the manager's update view for the named package, as a link into the app would.
        com.gh.common.util.AppRouter.openDownloadUpdate(main, null, "com.example.newfarm", "(test)");
        DownloadManagerActivity manager = TestApp.next(main, DownloadManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.gameupdate_rv_show);
        // At least a head row and one update row, so the updates are listed.
        TestApp.waitFor(() -> rows(list).size() >= 2);
        assertTrue(rows(list).toString(), rows(list).get(1).contains("New Farm - official"));
    }

    /**
     * Written by the slow server's handler threads and read on the test thread, hence volatile.
     */
    private volatile String lastRange;
    /** Opened by the test when the download may end: the slow server holds its last KB until then. */
    private final java.util.concurrent.CountDownLatch lastKb = new java.util.concurrent.CountDownLatch(1);

    /** Serves the APK slowly (1 KB every 40 ms, the last one once lastKb opens), from the byte a Range request asks for. */
    private HttpServer slowServer(byte[] apk) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; the test reads it back
        // through getAddress().
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            // Takes the start byte from a header of the form bytes=N-: for bytes=20480- the text
            // between index 6 and the dash is 20480; with no header it starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            // A resumed request gets a 206 with a Content-Range naming the bytes sent; a fresh one
            // gets a plain 200 of the whole file.
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends 1 KB chunks, 40 ms apart, from the start byte to the end.
                for (int i = from; i < apk.length; i += 1024) {
                    // The last chunk is the one that reaches the end: for a 10000-byte file the
                    // chunk at 9216 (9216 + 1024 ≥ 10000) waits up to 60 s on the latch, then
                    // sends its 784 bytes.
                    if (i + 1024 >= apk.length) lastKb.await(60, java.util.concurrent.TimeUnit.SECONDS);
                    out.write(apk, i, Math.min(1024, apk.length - i));
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // The app paused the download and closed the connection.
            }
        });
        // a connection held at the last KB must not hold up the next one
        slow.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // Started before returning, so the app's first request finds the server listening.
        slow.start();
        return slow;
    }

    /** Opens the game's page from the main screen, starts its download and opens the manager on it. */
    private DownloadManagerActivity downloadFromTheGamePage(String gameId) {
        MainActivity main = TestApp.startMain();
        GameDetailActivity.startWithGameId(main, gameId, "(test)");
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // The button must carry text before it is tapped, so the taps act on loaded game data.
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.NORMAL
                && !button.getText().isEmpty());
        button.performClick();
        button.performClick();
        DownloadManagerActivity manager = TestApp.next(detail, DownloadManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);
        // Drives the download service on each poll until the game's row shows the download
        // finished, so callers start from a done download.
        TestApp.waitFor(() -> {
            DownloadSteps.runServices();
            return rows(list).size() == 2 && rows(list).get(1).contains("下载完成");
        });
        return manager;
    }
}
