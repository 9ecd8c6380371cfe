/*
 * Puts a test game package into Robolectric's package manager, starts the app as a returning user
 * whose stored settings allow plugins for that game, and checks whether the home feed's plugin row
 * appears. installGame must run before TestApp.startMain so that the app sees the package when it
 * collects installed games and asks the games endpoint about them with a package filter. The first
 * test installs a build without gh_id metadata and expects the plugin row. The second installs a
 * build carrying gh_id and expects no offer.
 */
package com.gh.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ApiServer;

/**
 * The home feed's plugin list: an installed game whose GH plugin version the server offers
 * (games?filter=package:..., plugins allowed for it in the settings) shows up in the "upgrade to
 * plugin" row.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePluginTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Serves the home data together with the plugin folder, whose settings file is also
        // written into the default preferences below.
        server = TestApp.server("src/test/resources/api/home", "src/test/resources/api/home_plugin");
        FeedUi.deviceReady();
        // A returning user: the settings of the last start (plugins allowed for the game) are stored.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("settingsKey",
                new String(Files.readAllBytes(Paths.get("src/test/resources/api/home_plugin/v5d0d0/settings.json")))).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A user app on the device, launchable, signed by its own maker; a GH build of it carries the
     * GH game id (gh_id) in its metadata, another build none (ghId null).
     */
    private static void installGame(String packageName, String ghId) throws Exception {
        // Package info is registered directly with the shadow package manager; no package file
        // exists.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Metadata is created only for a GH build, so a plain build has no metaData bundle at all
        // rather than an empty one.
        if (ghId != null) {
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putString("gh_id", ghId);
        }
        // The certificate is read from the test classpath; try-with-resources closes the stream
        // once its bytes are in the Signature.
        try (InputStream in = HomePluginTest.class.getResourceAsStream("/device/plugin-game-cert.der")) {
            info.signatures = new Signature[]{new Signature(in.readAllBytes())};
        }
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        // A launcher activity with a MAIN and LAUNCHER filter is added so the package is found as
        // a launchable app, not only as an installed one.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void installedGameWithAPluginShowsInThePluginList() throws Exception {
        installGame("com.example.plugin", null);
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // The query is URL-encoded, so the colon in package:com.example.plugin appears as %3A.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/games")
                && r.query.startsWith("filter=package%3Acom.example.plugin")));
        // The head text carries the number of games, 1 here for the single installed game.
        TestApp.waitFor(() -> FeedUi.positionOf(feed, "你有1个游戏可以升级插件版") >= 0);

        // The row starts closed on a returning user's start; a tap on its head opens the list.
        int row = FeedUi.positionOf(feed, "你有1个游戏可以升级插件版");
        // The position is taken once, and the row is looked up again on each poll because the list
        // may rebind it while it opens.
        FeedUi.row(feed, row).findViewById(R.id.plugin_head).performClick();
        TestApp.waitFor(() -> FeedUi.texts(FeedUi.row(feed, row)).contains("Plugin Game"));
        // Its button offers the plugin, named by the game's plugin word.
        assertEquals("插件化", ((TextView) FeedUi.row(feed, row).findViewById(R.id.download_btn)).getText().toString());
    }

    @Test
    public void anInstalledGhBuildGetsNoPluginOffer() throws Exception {
        installGame("com.example.plugin", "gp1");
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // The installed games are known once this start's update list is out (the manager is a
        // process-wide object: an earlier test's list stands until then).
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.query != null
                && r.query.startsWith("filter=package%3Acom.example.plugin")));
        // Waits for an update list from this start in which no entry is pluggable; a null value
        // means no list has been posted yet.
        TestApp.waitFor(() -> PackagesManager.INSTANCE.getUpdateLiveData().getValue() != null
                && PackagesManager.INSTANCE.getUpdateLiveData().getValue().stream().noneMatch(u -> u.isPluggable()));
        // Lets pending work settle so that a plugin row, had one been added, would be in the list
        // before the check.
        FeedUi.idle();

        // The package does count as installed, so the missing row is owed to the gh_id metadata
        // and not to the game going unseen.
        assertTrue(PackagesManager.findInstalledByPackage("com.example.plugin") != null);
        assertEquals(-1, FeedUi.positionOf(feed, "你有1个游戏可以升级插件版"));
    }
}
