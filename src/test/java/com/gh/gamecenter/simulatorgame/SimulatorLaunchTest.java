/*
 * Stages an installed simulator app, a downloaded ROM file with its saved download entry, and stub
 * server answers for one device's simulator games, then drives SimulatorGameActivity under
 * Robolectric. The first test launches the game, checks the intent handed to the simulator, checks
 * that coming back reloads the list, and deletes the game in manage mode, which posts a batch
 * delete. The second test puts an inactive game with no file ahead of the live one and checks that
 * a download update for the live game redraws only that game's row. gameListLoads counts the
 * list's GET requests so reloads can be detected.
 */
package com.gh.gamecenter.simulatorgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.DownloadDao;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.personal.Views;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;

/** A downloaded simulator game launched from the simulator games list through its installed simulator, then deleted in the list's manage mode. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorLaunchTest {
    /**
     * The played-game POST is matched against this exact path, so the percent-encoded device
     * segment must equal what the client sends.
     */
    private static final String DEVICE = "/v5d0d0/devices/Dalvik%2F2.1.0%20(Linux;%20U;%20Android%2015;%20Robolectric)";
    /**
     * The same ROM object fills both apk and apk_normal, and its url equals the url later given to
     * the saved DownloadEntity, which is how the server's game and the local download line up.
     */
    private static final String ROM = "{\"package\": \"mario.nes\", \"url\": \"http://127.0.0.1/mario.nes\", \"size\": \"1MB\"}";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
        // fc is the only type offered, and the game and its simulator both carry it.
        server.put(DEVICE + "/simulator_types", "[\"fc\"]");
        // The simulator's package and version equal the PackageInfo installed in the test, and the
        // test expects the game's row to read as launch.
        server.put("/v5d0d0/devices/gid-1/download_simulator_games", "[{\"_id\": \"g7\", \"name\": \"Mario\", \"category\": \"simulator\","
                + " \"simulator_type\": \"fc\", \"active\": true, \"apk\": [" + ROM + "], \"apk_normal\": [" + ROM + "],"
                + " \"simulator\": {\"_id\": \"s1\", \"active\": true, \"name\": \"FC Emulator\", \"type\": \"fc\", \"type_alias\": \"FC\","
                + " \"apk\": {\"package\": \"com.example.fcemu\", \"url\": \"http://127.0.0.1/fc.apk\", \"version\": \"1.0\", \"size\": \"2MB\"}}}]");
    }

    @After
    public void stop() {
        // The server is started anew in each start, so it is stopped after each test.
        server.stop();
    }

    @Test
    public void launchingADownloadedGameStartsTheSimulatorAndReloadsTheListOnReturnThenManageModeDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the simulator is installed, at the version the server offers
        PackageInfo simulator = new PackageInfo();
        simulator.packageName = "com.example.fcemu";
        simulator.versionName = "1.0";
        simulator.applicationInfo = new ApplicationInfo();
        simulator.applicationInfo.packageName = simulator.packageName;
        // From here the shadow package manager reports com.example.fcemu as installed at version
        // 1.0.
        shadowOf(app.getPackageManager()).installPackage(simulator);
        // the game's ROM was downloaded before
        File rom = new File(app.getFilesDir(), "mario.nes");
        // The ROM must exist on disk; the second test leaves Zelda's file unwritten to make that
        // game drop out.
        Files.write(rom.toPath(), new byte[]{1, 2, 3});
        DownloadEntity download = new DownloadEntity();
        download.setUrl("http://127.0.0.1/mario.nes");
        download.setPath(rom.getAbsolutePath());
        download.setName("Mario");
        download.setGameId("g7");
        download.setStatus(DownloadStatus.done);
        // Marks the entry as an fc simulator game; the second test's update entity carries the
        // same mark.
        CommonUtilsKt.addMetaExtra(download, "simulator_game", "fc");
        DownloadDao.getInstance(app).saveOrUpdate(download);

        // the device id the GID service hands out (its stand-in never answers), under which the device's games are kept
        com.fenrovio.assistant.HaloApp.getInstance().setUserId("gid-1");
        MainActivity main = TestApp.startMain();
        // Robolectric does not run the activity that startActivity names, so the main looper is
        // idled and the recorded intent is used to build SimulatorGameActivity.
        main.startActivity(SimulatorGameActivity.getIntent(main));
        shadowOf(Looper.getMainLooper()).idle();
        // Kept as a controller so the test can later walk the activity through leaving and
        // returning.
        ActivityController<SimulatorGameActivity> controller =
                Robolectric.buildActivity(SimulatorGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SimulatorGameActivity games = controller.get();
        // With one game the adapter counts three items; position 0 holds the manage button and
        // position 1 the game's row.
        TestApp.waitFor(() -> games.findViewById(R.id.list_rv) != null
                && ((RecyclerView) games.findViewById(R.id.list_rv)).getAdapter() != null
                && ((RecyclerView) games.findViewById(R.id.list_rv)).getAdapter().getItemCount() == 3);
        RecyclerView list = games.findViewById(R.id.list_rv);
        // Rows must be laid out first, since findViewHolderForAdapterPosition returns null for
        // positions that have no bound view.
        Views.laidOut(list);
        TextView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_btn);
        assertEquals(app.getString(R.string.launch), button.getText().toString());
        // the game's row: icon and name side by side, the options at its end
        com.gh.gamecenter.databinding.SimulatorGameItemBinding row = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
        com.gh.gamecenter.mygame.MyGamesTest.laidOut(row);
        com.gh.gamecenter.ScreenCheck.beside(row.gameItemIncluded.avatarView, row.gameItemIncluded.gameNameView);
        com.gh.gamecenter.ScreenCheck.beside(row.gameItemIncluded.avatarView, row.optionsIv);
        // The GET count before the launch is the baseline that the reload on return must exceed.
        long loads = gameListLoads();

        button.performClick();
        // The launch posts to played_simulator_games under the device path; waiting for that
        // request makes sure the launch code has run before the started intent is read.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(DEVICE + "/played_simulator_games")));
        // The simulator's intent is recorded on the application's shadow, not on the list
        // activity's.
        Intent emulator = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.fcemu", emulator.getComponent().getPackageName());
        // The simulator receives the ROM as a file Uri, with the type and game id as extras.
        assertEquals(Uri.fromFile(rom), emulator.getData());
        assertEquals("fc", emulator.getStringExtra("game_type"));
        assertEquals("g7", emulator.getStringExtra("gameId"));

        // back from the simulator, the list is asked for again (the game now shows as played)
        controller.pause().stop().restart().start().resume().postResume();
        // the reload hides the list until its answer is shown
        TestApp.waitFor(() -> gameListLoads() > loads && list.getVisibility() == android.view.View.VISIBLE);
        assertTrue(gameListLoads() > loads);

        // 管理 shows the bottom bar with 删除 and 完成; a game's box shows the ticked picture; 删除 removes the ticked game
        Views.laidOut(list);
        // The manage button in the row at position 0 opens a popup window, read back below through
        // the application's shadow.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View options = shadowOf(app).getLatestPopupWindow().getContentView();
        android.view.View delete = options.findViewById(R.id.item_delete);
        assertEquals("[删除]", Views.texts(delete).toString());
        assertEquals("[完成]", Views.texts(options.findViewById(R.id.item_complete)).toString());
        // A height above zero shows the bar was really laid out, not just inflated.
        assertTrue("bar height " + delete.getHeight(), delete.getHeight() > 0);
        Views.laidOut(list);
        com.gh.gamecenter.databinding.GameItemBinding game = androidx.databinding.DataBindingUtil.<com.gh.gamecenter.databinding.SimulatorGameItemBinding>getBinding(
                list.findViewHolderForAdapterPosition(1).itemView).gameItemIncluded;
        // Ticking the box must switch its drawable state to the selected picture, checked through
        // the resource the current drawable was created from.
        game.selectIv.performClick();
        Views.laidOut(list);
        assertTrue("box " + game.selectIv.getWidth(), game.selectIv.getWidth() > 0);
        assertEquals(R.drawable.ic_simulator_selected, shadowOf(game.selectIv.getDrawable().getCurrent()).getCreatedFromResId());
        // Deleting first asks for confirmation in a dialog; only pressing 确定 sends the batch
        // delete whose body names g7.
        delete.performClick();
        TestApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        com.gh.gamecenter.info.Ui.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.endsWith("/download_simulator_games:batch_delete") && r.body.contains("g7")));
    }

    /** A game dropped from the list (taken off the shelf, its file gone) does not shift the row that a later game's download update redraws. */
    @Test
    public void aDownloadUpdateReachesTheGameListedAfterADroppedOne() throws Exception {
        String zelda = "{\"package\": \"zelda.nes\", \"url\": \"http://127.0.0.1/zelda.nes\", \"size\": \"1MB\"}";
        String simulator = "\"simulator\": {\"_id\": \"s1\", \"active\": true, \"name\": \"FC Emulator\", \"type\": \"fc\", \"type_alias\": \"FC\","
                + " \"apk\": {\"package\": \"com.example.fcemu\", \"url\": \"http://127.0.0.1/fc.apk\", \"version\": \"1.0\", \"size\": \"2MB\"}}";
        // Overrides the list from start: Zelda (g6, inactive) comes before Mario (g7, active),
        // both on the same installed simulator.
        server.put("/v5d0d0/devices/gid-1/download_simulator_games", "[{\"_id\": \"g6\", \"name\": \"Zelda\", \"category\": \"simulator\","
                + " \"simulator_type\": \"fc\", \"active\": false, \"apk\": [" + zelda + "], \"apk_normal\": [" + zelda + "], " + simulator + "},"
                + " {\"_id\": \"g7\", \"name\": \"Mario\", \"category\": \"simulator\", \"simulator_type\": \"fc\", \"active\": true,"
                + " \"apk\": [" + ROM + "], \"apk_normal\": [" + ROM + "], " + simulator + "}]");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.fcemu";
        installed.versionName = "1.0";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Zelda was downloaded but its file is gone; Mario's is there
        File rom = new File(app.getFilesDir(), "mario.nes");
        Files.write(rom.toPath(), new byte[]{1, 2, 3});
        // Each row is name, game id, ROM file name and absolute path; Zelda's path names a file
        // that is never written.
        String[][] games = {{"Zelda", "g6", "zelda.nes", new File(app.getFilesDir(), "zelda.nes").getAbsolutePath()}, {"Mario", "g7", "mario.nes", rom.getAbsolutePath()}};
        for (String[] game : games) {
            DownloadEntity download = new DownloadEntity();
            download.setUrl("http://127.0.0.1/" + game[2]);
            download.setPath(game[3]);
            download.setName(game[0]);
            download.setGameId(game[1]);
            download.setStatus(DownloadStatus.done);
            CommonUtilsKt.addMetaExtra(download, "simulator_game", "fc");
            DownloadDao.getInstance(app).saveOrUpdate(download);
        }
        com.fenrovio.assistant.HaloApp.getInstance().setUserId("gid-1");
        MainActivity main = TestApp.startMain();
        main.startActivity(SimulatorGameActivity.getIntent(main));
        shadowOf(Looper.getMainLooper()).idle();
        SimulatorGameActivity screen = Robolectric.buildActivity(SimulatorGameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Still three items with two games on the server, so Zelda is left out and Mario sits at
        // position 1.
        TestApp.waitFor(() -> screen.findViewById(R.id.list_rv) != null
                && ((RecyclerView) screen.findViewById(R.id.list_rv)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.list_rv)).getAdapter().getItemCount() == 3);
        RecyclerView list = screen.findViewById(R.id.list_rv);
        Views.laidOut(list);
        TextView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_btn);
        assertEquals(app.getString(R.string.launch), button.getText().toString());

        // Mario is downloaded again: his entry takes the download and his row (position 1) is redrawn
        java.util.List<Integer> redrawn = new java.util.ArrayList<>();
        // Records the start position of every item-range change sent with a payload, which is how
        // a single-row redraw is reported.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                redrawn.add(positionStart);
            }
        });
        DownloadEntity update = new DownloadEntity();
        update.setUrl("http://127.0.0.1/mario.nes");
        update.setPath(rom.getAbsolutePath());
        update.setName("Mario");
        update.setGameId("g7");
        update.setPackageName("mario.nes");
        // Same url, path and game id as Mario's saved download, now with status downloading, so it
        // must be matched to Mario.
        update.setStatus(DownloadStatus.downloading);
        CommonUtilsKt.addMetaExtra(update, "simulator_game", "fc");
        // Goes straight to the registry, so the change reaches the adapter without a real
        // download.
        com.fenvifen.download.DownloadRegistry.INSTANCE.notifyEntryChanged(update);
        // Exactly one redraw, at row 1; a row worked out from the server's order, where Mario is
        // second after Zelda, would come out as 2.
        assertEquals("[1]", redrawn.toString());
        // Mario is item 0 of the adapter's data list, so the data list holds only listed games and
        // data index 0 maps to row 1.
        com.gh.gamecenter.entity.GameEntity mario = ((SimulatorGameAdapter) list.getAdapter()).getDataList().get(0);
        assertEquals("Mario", mario.getName());
        // The entity passed to the registry must now be among Mario's entries.
        assertTrue(mario.getEntryMap().containsValue(update));
    }

    /**
     * Counts GET requests for the device's simulator game list on the stub server, including the
     * first load.
     */
    private long gameListLoads() {
        return server.requests().stream().filter(r -> r.method.equals("GET") && r.path.equals("/v5d0d0/devices/gid-1/download_simulator_games")).count();
    }
}
