/*
 * Follows two kinds of links past the screen they start: a download link, whose named build is
 * downloaded to completion, and links that need a login. Setup serves the links and login folders
 * and rewrites one game response so its build URLs point at this server. It also gives the app
 * storage and phone-state permissions, a connected Wi-Fi network and free space before the main
 * screen starts. Downloads progress only when runServices hands started service intents to one
 * DownloadService kept for the test. Screens are read through texts, which collects visible
 * TextView text.
 */
package com.gh.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadService;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ApiServer;

/**
 * The link types whose targets need more than a screen: "download" (the game's build is fetched
 * and downloaded, then the download manager opens) and the types behind a login (authentication,
 * mobile_bind, avatar_frame, user_background, badge).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTargetsTest {

    /**
     * Folder of recorded responses for these tests; the game file is also read from it directly.
     */
    private static final String DATA = "src/test/resources/api/links";

    private ApiServer server;
    private MainActivity main;
    /**
     * Created on the first download command and then reused, so every command in a test reaches
     * the same service. startId counts the commands it has been handed.
     */
    private DownloadService service;
    private int startId;

    @Before
    public void start() throws Exception {
        server = TestApp.server(DATA, LoginSteps.DATA);
        // The game's builds name the server's own address as {host}.
        String game = new String(Files.readAllBytes(Paths.get(DATA, "v5d0d0/games/g7@view=digest.json")), StandardCharsets.UTF_8);
        // The file holds a {host} marker, so it is read from its path and served under the query
        // URL with the marker replaced by this server's address.
        server.put("/v5d0d0/games/g7?view=digest", game.replace("{host}", server.host()));
        // A phone on Wi-Fi with storage granted and room for the downloads.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Registers the download directory with 100000 blocks, 50000 free and 50000 available, so
        // a free-space check finds room.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(app), 100_000, 50_000, 50_000);
        // Started last, so start-up runs with the permissions, network and space above already in
        // place.
        main = TestApp.startMain();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Hands the download commands the app started to DownloadService, as Android would. */
    private void runServices() {
        Intent intent;
        // Drains every recorded service start. Intents for other services are taken off the queue
        // and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(DownloadService.class).create().get();
                }
                // Robolectric records started services without running them, so each command is
                // delivered by hand with a fresh start id.
                service.onStartCommand(intent, 0, ++startId);
            }
        }
    }

    private static DownloadEntity stored(String url) {
        // Looks a download up by its URL; returns null when the manager has none.
        return DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getDownload(url);
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, along with all its
     * children. It appends each TextView's text followed by a bar, so a row with a name and a
     * status reads as name|status|.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    @Test
    public void aDownloadLinkDownloadsTheNamedBuildAndOpensTheDownloadManager() {
        // The type, id and package of a skip link, as MainActivity hands them on.
        AppRouter.jumpByType(main, "download", "g7", "com.example.moonfarm.lite", "plugin", "特定包启动跳转");
        // The game's builds come first; the manager opens once the build's download is started.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Peeked rather than taken, so the intent stays queued for TestApp.next, which builds the
        // manager screen from it. It must already carry the game id g7.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        assertEquals("g7", opened.getStringExtra("gameId"));
        DownloadManagerActivity manager = TestApp.next(main, DownloadManagerActivity.class);

        // The lite build's URL on this server. The same file without the build query is the other
        // build, which must not be downloaded.
        String lite = server.host() + "/files/moonfarm.apk?build=lite";
        // Each poll first delivers any new service commands, because the download is started
        // asynchronously and advances only once DownloadService gets its command. Polling ends
        // when the stored entry is done.
        TestApp.waitFor(() -> {
            runServices();
            DownloadEntity entity = stored(lite);
            return entity != null && entity.getStatus() == DownloadStatus.done;
        });
        RecyclerView list = manager.findViewById(R.id.downloadmanager_rv_show);
        // The second row of the manager list must show the build's name and version and the
        // finished status.
        TestApp.waitFor(() -> list.getChildCount() == 2 && texts(list.getChildAt(1)).contains("Moon Farm - V1.1|下载完成|"));
        // The entry keeps the (落地页) entrance rather than the text passed to jumpByType, and it
        // keeps the package name passed with the link.
        assertEquals("(落地页)", stored(lite).getEntrance());
        assertEquals("com.example.moonfarm.lite", stored(lite).getPackageName());
        // Only the named build is downloaded.
        assertNull(stored(server.host() + "/files/moonfarm.apk"));
        assertEquals(1, DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getAllDownloads().size());
    }

    /**
     * A login link with the id x1; these routes need no other field.
     */
    private static LinkEntity link(String type) {
        LinkEntity link = new LinkEntity();
        link.setType(type);
        link.setLink("x1");
        return link;
    }

    /** Routes a link and builds the screen it starts, which must be of the given class. */
    private Activity open(String type, String activity) {
        AppRouter.INSTANCE.openLink(main, link(type), "(test)", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(type + ": nothing started", intent);
        assertEquals(type, activity, intent.getComponent().getClassName());
        assertNull(type + ": a second screen", shadowOf(main).getNextStartedActivity());
        try {
            // Builds the started screen from its own intent through create, start and resume. A
            // screen that finishes itself during setup fails the test.
            Activity screen = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(type, screen.isFinishing());
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginLinksSendALoggedOutUserToLoginAndOpenTheirScreensOnceLoggedIn() {
        // Logged out (on Wi-Fi, so the phone login rather than the operator's one-click one).
        LoginSteps.onWifi();
        // While logged out, the badge link shows the login toast and starts LoginActivity with the
        // caller's entrance.
        AppRouter.INSTANCE.openLink(main, link("badge"), "(test)", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要登录", ShadowToast.getTextOfLatestToast());
        assertEquals("(test)", shadowOf(main).peekNextStartedActivity().getStringExtra("entrance"));
        LoginActivity login = TestApp.next(main, LoginActivity.class);

        // The user logs in on that screen; then each login link opens its own screen.
        LoginSteps.submitPhoneLogin(login, "13800138000", "123456");
        // Waits for both the logged-in state and the login screen closing, so later links run as
        // the logged-in user.
        TestApp.waitFor(() -> LoginUtils.isLoggedIn() && login.isFinishing());
        assertEquals(LoginSteps.USER_ID, com.gh.gamecenter.user.UserManager.getInstance().getUserId());

        Activity idCard = open("authentication", "com.gh.gamecenter.UserInfoEditActivity");
        // The edit screen is opened for the id_card kind, passed in normalFragmentBundle, and its
        // visible text starts with the verification title.
        assertEquals("id_card", idCard.getIntent().getBundleExtra("normalFragmentBundle").getString("editType"));
        assertTrue(texts(idCard.getWindow().getDecorView()).startsWith("实名认证|"));

        Activity bind = open("mobile_bind", "com.gh.gamecenter.security.BindPhoneActivity");
        Bundle bindArgs = bind.getIntent().getBundleExtra("normalFragmentBundle");
        // The lookup defaults to true, so this passes only if changePhone is present and false:
        // binding a phone, not changing one.
        assertFalse(bindArgs.getBoolean("changePhone", true));

        open("avatar_frame", "com.gh.gamecenter.personalhome.border.AvatarBorderActivity");

        Activity background = open("user_background", "com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity");
        assertTrue(texts(background.getWindow().getDecorView()).startsWith("个性背景|"));

        // The badge wall is a web page of the logged-in user's badges.
        Activity badges = open("badge", "com.gh.gamecenter.FullScreenWebActivity");
        String url = badges.getIntent().getStringExtra("url");
        // The URL carries the user id and name as adjacent query parameters, with more parameters
        // after them.
        assertTrue(url, url.contains("user_id=" + LoginSteps.USER_ID + "&name=Halo Tester&"));
    }
}
