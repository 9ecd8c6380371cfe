/*
 * Robolectric tests of the tools reached from settings: APK cleaning, the install-method switch,
 * network diagnosis and the version vote. Each runs against a fresh session and an API server with
 * the login and setting data. leaveStarFarmApk plants a file that the shadowed package manager
 * reports as Star Farm 1.0, giving the clean screen's scan one package to find. Two clean tests
 * point RxJava's io scheduler at a single thread held by a latch, to order the scan against the
 * main thread, and restore the app's handler in finally. The vote tests log in and open the vote
 * for game g1.
 */
package com.gh.gamecenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.CleanApkActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.NetworkDiagnosisActivity;
import com.gh.gamecenter.ShellActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.VoteActivity;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** The tools behind the settings: clean APKs, install method, network diagnosis, and the version vote. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Resets the login session before every test, so a login from an earlier test does not
        // carry over.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/setting");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cleanApksFromDownloadSettingsFindsNoPackages() {
        Activity settings = SettingsTest.openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_game_download));
        Activity download = TestApp.next(settings, GameDownloadSettingActivity.class);
        Ui.click(download.findViewById(R.id.cleanPackageContainer));
        Activity clean = TestApp.next(download, CleanApkActivity.class);
        // No package has been planted here, so the scan finds none and the empty text shows.
        Ui.waitForText(clean.getWindow().getDecorView(), "暂无安装包");
        // The empty page, its hint over its button, takes the place of the list and its bottom bar.
        ScreenCheck.below(clean.findViewById(R.id.reuse_nodata_skip_tv_hint), clean.findViewById(R.id.reuse_nodata_skip_tv_btn));
    }

    /** Leaves a package in the storage, which the system reads as Star Farm 1.0. */
    private static void leaveStarFarmApk(MainActivity main) throws java.io.IOException {
        // The file only needs to exist; its package details come from setPackageArchiveInfo, which
        // the shadow package manager returns for this path.
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "game.apk");
        apk.getParentFile().mkdirs();
        // createNewFile leaves an existing file alone and returns false, so a file left over from
        // an earlier test does no harm.
        apk.createNewFile();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.example.starfarm";
        info.versionName = "1.0";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // nonLocalizedLabel gives the label Star Farm directly, with no string resource.
        info.applicationInfo.nonLocalizedLabel = "Star Farm";
        org.robolectric.Shadows.shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    @Test
    public void cleanApksListsAFoundPackageInARow() throws Exception {
        MainActivity main = TestApp.startMain();
        leaveStarFarmApk(main);
        main.startActivity(CleanApkActivity.newIntentWithChoice(main, false));
        Activity clean = TestApp.next(main, CleanApkActivity.class);
        androidx.recyclerview.widget.RecyclerView list = clean.findViewById(R.id.apk_rv);
        // The scan runs after the screen opens; a first child in the list means the package was
        // found and bound.
        TestApp.waitFor(() -> list.getChildCount() > 0);
        // the thumb, the name with its version and state, and the check box in one row
        com.gh.gamecenter.adapter.viewholder.KcSelectGameViewHolder row =
                (com.gh.gamecenter.adapter.viewholder.KcSelectGameViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // The thumb sits beside the name-and-size line, and beside each view on the row's right
        // side up to the check box.
        ScreenCheck.beside(row.gameThumb, row.gameNameAndSize);
        ScreenCheck.beside(row.gameThumb, row.gameDes, row.gameSize, row.selectCB);
    }

    @Test
    public void cleanApksAddsAFoundPackageOnlyWhenTheMainThreadShowsIt() throws Exception {
        MainActivity main = TestApp.startMain();
        leaveStarFarmApk(main);
        // As on a busy phone, the scan gets its turn only once the screen is up, and the main
        // thread gets its next turn only after the whole scan has run.
        java.util.concurrent.ExecutorService scanThread = java.util.concurrent.Executors.newSingleThreadExecutor();
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        scanThread.execute(() -> {
            try {
                busy.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        io.reactivex.functions.Function<? super io.reactivex.Scheduler, ? extends io.reactivex.Scheduler> appIo =
                io.reactivex.plugins.RxJavaPlugins.getIoSchedulerHandler();
        // Every RxJava io scheduler now runs on scanThread; the app's handler was saved first so
        // the finally block can restore it for later tests.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.from(scanThread));
        try {
            main.startActivity(CleanApkActivity.newIntentWithChoice(main, false));
            Activity clean = TestApp.next(main, CleanApkActivity.class);
            androidx.recyclerview.widget.RecyclerView list = clean.findViewById(R.id.apk_rv);
            // The latch opens only once the screen is up, which lets the queued scan run.
            busy.countDown();
            // An empty task submitted now finishes only after the scan, since a single-thread
            // executor runs tasks in order; get gives up after 60 s.
            scanThread.submit(() -> { }).get(60, java.util.concurrent.TimeUnit.SECONDS);
            // The list counts and binds its rows on the main thread, which has not yet been told of
            // the package: the adapter holds no row until it is.
            assertEquals(0, list.getAdapter().getItemCount());
            // The row appears only when the main thread runs its queued work, and then the adapter
            // counts exactly the one package.
            TestApp.waitFor(() -> list.getChildCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(appIo);
            scanThread.shutdown();
        }
    }

    @Test
    public void cleanApksAnnouncesAFoundPackageAsAnAddedRow() throws Exception {
        MainActivity main = TestApp.startMain();
        leaveStarFarmApk(main);
        // the scan waits until the list's count of added rows is kept
        java.util.concurrent.ExecutorService scanThread = java.util.concurrent.Executors.newSingleThreadExecutor();
        // Same single-thread setup: the scan cannot start until held is counted down, which
        // happens after the observer below is registered.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        scanThread.execute(() -> {
            try {
                held.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        io.reactivex.functions.Function<? super io.reactivex.Scheduler, ? extends io.reactivex.Scheduler> appIo =
                io.reactivex.plugins.RxJavaPlugins.getIoSchedulerHandler();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.from(scanThread));
        try {
            main.startActivity(CleanApkActivity.newIntentWithChoice(main, false));
            Activity clean = TestApp.next(main, CleanApkActivity.class);
            androidx.recyclerview.widget.RecyclerView list = clean.findViewById(R.id.apk_rv);
            // announced starts at the count before the scan and grows only through
            // onItemRangeInserted, so a refresh reported as a whole data-set change would leave it
            // short of the final count.
            int[] announced = {list.getAdapter().getItemCount()};
            list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    announced[0] += itemCount;
                }
            });
            held.countDown();
            TestApp.waitFor(() -> list.getChildCount() > 0);
            // the row the package fills is announced to the list as added
            assertEquals(list.getAdapter().getItemCount(), announced[0]);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(appIo);
            scanThread.shutdown();
        }
    }

    @Test
    public void installMethodIsSwitchedToTheBrowser() {
        MainActivity main = TestApp.startMain();
        main.startActivity(ShellActivity.createIntent(main, ShellActivity.ShellType.SWITCH_INSTALL_METHOD, null));
        Activity shell = TestApp.next(main, ShellActivity.class);
        View confirm = shell.findViewById(R.id.confirmBtn);
        // Confirm stays disabled until an install method is picked.
        assertTrue(!confirm.isEnabled());
        Ui.click(shell.findViewById(R.id.browserContainer));
        assertTrue(confirm.isEnabled());
        Ui.click(confirm);
        // The choice is saved under use_browser_to_install, and the shell screen finishes.
        assertTrue(PreferenceUtils.getBoolean2("use_browser_to_install"));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void networkDiagnosisStartsFromSettings() {
        Activity settings = SettingsTest.openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_network_diagnosis));
        Activity diagnosis = TestApp.next(settings, NetworkDiagnosisActivity.class);
        TextView progress = diagnosis.findViewById(R.id.network_diagnosis_progress);
        // Diagnosis counts as started once the progress text begins with 正在进行网络诊断; the rest of
        // that text is not checked.
        Ui.waitFor(() -> progress.getText().toString().startsWith("正在进行网络诊断"));
    }

    @Test
    public void loggedInUserVotesForAVersion() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(VoteActivity.getIntent(main, "Star Rail", "g1"));
        Activity vote = TestApp.next(main, VoteActivity.class);
        View root = vote.getWindow().getDecorView();
        Ui.waitForText(root, "PC version");
        // The 投票 button is looked up inside the PC version row, so no other row's button can be
        // the one clicked.
        View pcRow = Ui.row(Ui.text(root, "PC version"));
        Ui.click(Ui.text(pcRow, "投票"));
        // The vote must reach the server as a POST for option p2, which the PC version row votes
        // on.
        Ui.waitFor(() -> !Ui.requests(server, "POST", "/v5d0d0/games/platform_requests/p2:vote").isEmpty());
        // The count 4票 is waited for in the same row, after the vote is recorded.
        Ui.waitForText(pcRow, "4票");
        ScreenCheck.apart(pcRow.findViewById(R.id.vote_item_name), pcRow.findViewById(R.id.vote_item_btn),
                pcRow.findViewById(R.id.progressbar), pcRow.findViewById(R.id.vote_item_count));
        // 添加选项 once, as the list's last row; its dialog's title, input and buttons apart
        assertFalse(vote.findViewById(R.id.vote_add_tv).isShown());
        Ui.click(Ui.row(Ui.waitForText(root, "添加选项")));
        Dialog add = ShadowDialog.getLatestDialog();
        ScreenCheck.apart(add.findViewById(R.id.dialog_nickname_title), add.findViewById(R.id.dialog_nickname_input),
                add.findViewById(R.id.dialog_nickname_cancel), add.findViewById(R.id.dialog_nickname_confirm));
    }

    @Test
    public void loggedInUserAddsAVersionThatTakesVotes() {
        // The add request is answered with the id p3 before the app starts.
        server.answer("POST", "/v5d0d0/games/g1/platform_requests", 200, "{\"_id\": \"p3\"}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(VoteActivity.getIntent(main, "Star Rail", "g1"));
        Activity vote = TestApp.next(main, VoteActivity.class);
        View root = vote.getWindow().getDecorView();
        Ui.waitForText(root, "PC version");
        Ui.click(Ui.row(Ui.waitForText(root, "添加选项")));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_nickname_input)).setText("Switch version");
        Ui.click(input.findViewById(R.id.dialog_nickname_confirm));
        // The new option is listed as one the user has voted for.
        View row = Ui.row(Ui.waitForText(root, "Switch version"));
        // The row's voted state is read with the app's own R.string.voted text.
        Ui.waitForText(row, vote.getString(R.string.voted));
    }
}
