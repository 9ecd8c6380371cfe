/*
 * Drives the simulator-games screen against a local API server, from opening it to starting a
 * simulator download. start seeds the server with login and personal data and a one-element
 * simulator-type list for the device. The test goes main screen, then games screen, then
 * management screen, and each activity is reached only after the previous one starts it. The
 * server field is created in start and stopped in stop, so every test gets a fresh server.
 */
package com.gh.gamecenter.simulatorgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** Simulator games: the tabs of the simulators this device supports, the management screen and downloading a simulator. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorGamesTest {
    /**
     * Created fresh for each test in start and stopped in stop; the data it serves is shared by
     * every screen the test opens.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The test asks for no other device paths, so only this path is added beyond the shared
        // data sets.
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
        // the device's simulator types, asked for under the app's device id
        server.put("/v5d0d0/devices/Dalvik%2F2.1.0%20(Linux;%20U;%20Android%2015;%20Robolectric)/simulator_types", "[\"fc\"]");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void simulatorTabsAndDownloadingOneFromManagement() {
        MainActivity main = TestApp.startMain();
        main.startActivity(SimulatorGameActivity.getIntent(main));
        SimulatorGameActivity games = TestApp.next(main, SimulatorGameActivity.class);
        androidx.viewpager.widget.ViewPager pager = games.findViewById(R.id.fragment_view_pager);
        // The pager adapter is set after an asynchronous load, so the test polls; a count of 1
        // matches the single entry seeded in start.
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("FC", pager.getAdapter().getPageTitle(0).toString());

        // The management entry is a menu view on the games activity, so clicking it starts the
        // management activity that TestApp.next picks up.
        games.findViewById(R.id.menu_simulator_manager).performClick();
        SimulatorManagementActivity manage = TestApp.next(games, SimulatorManagementActivity.class);
        RecyclerView list = manage.findViewById(R.id.list_rv);
        // The list fills asynchronously; waiting for any item is enough, because only the first
        // row is checked.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) would return
        // null without this step.
        Views.laidOut(list);
        View row = list.getChildAt(0);
        assertTrue(Views.texts(row).toString(), Views.texts(row).contains("FC Emulator"));
        TextView install = row.findViewById(R.id.simulator_install_btn);
        assertEquals("安装", install.getText().toString());
        install.performClick();
        // Clicking install opens a confirmation dialog rather than downloading at once, so the
        // test waits for that dialog to be showing.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the device has room for the download (Robolectric reports no free space by default)
        org.robolectric.shadows.ShadowStatFs.registerStats(com.fenvifen.download.FileUtils.getDownloadDir(manage), 100000, 50000, 50000);
        // The storage stats are registered after the dialog shows and before confirm is clicked,
        // so the check that confirm triggers sees free blocks.
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm);
        // The confirm label carries the simulator's download size, so this also checks that the
        // size reached the dialog.
        assertEquals("下载（2MB）", confirm.getText().toString());
        confirm.performClick();
        // the download dialog follows, with its progress bar
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.progress) != null);
    }
}
