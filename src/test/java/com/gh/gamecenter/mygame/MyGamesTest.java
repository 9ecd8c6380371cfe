/*
 * Covers the "my games" pages reached from the personal tab's entry. There are three pager pages,
 * played, followed and reserved, checked for their rows, row geometry and download progress. It
 * also covers the dialog that offers installed games when nothing has been played, removing a
 * played game, unfollowing, the release popup at a logged-in start, and the played list opened by
 * link. Tests change single responses with server.put before starting the app. openMyGames, rows
 * and laidOut chain login, navigation, waiting and layout so that each test reads views only after
 * they are loaded and measured.
 */
package com.gh.gamecenter.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.util.DirectUtils;
import com.gh.common.view.ReserveDialog;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.personal.Views;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import standin.ApiServer;

/**
 * My games (played, followed, reserved), opened from the personal tab's entry; the reserved games that came out,
 * popped up at a logged-in user's start; and a user's played games opened by link.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {
    /**
     * Rebuilt for every test over the login and personal data, so a response changed with put
     * affects only that test.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the page's list holds more than moreThan items (rows(page, 2) needs at least 3),
     * lays the list out, and returns every text shown in it.
     */
    static List<String> rows(ViewGroup page, int moreThan) {
        RecyclerView list = page.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > moreThan);
        return Views.texts(Views.laidOut(list));
    }

    /** The row measured and laid out again in its place, once its binding has run. */
    public static <B extends androidx.databinding.ViewDataBinding> B laidOut(B row) {
        // Runs the pending binding first, so the measurement below sees the bound texts and
        // images.
        row.executePendingBindings();
        View r = row.getRoot();
        // Keeps the row's current width exactly and leaves the height unspecified, so the row can
        // grow to fit whatever the binding put in it.
        r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Keeps left, top and right, and moves only the bottom to top plus the new measured
        // height.
        r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getTop() + r.getMeasuredHeight());
        return row;
    }

    /** The personal tab's "我的游戏" entry, one of the server's function groups. */
    static MyGameActivity openMyGames(MainActivity main) {
        Steps.logIn(main);
        Steps.openPersonalTab(main);
        // The function groups come from the server, so the entry can appear only after that
        // response has been handled.
        TestApp.waitFor(() -> Steps.entry(main, "我的游戏") != null);
        Steps.entry(main, "我的游戏").performClick();
        return TestApp.next(main, MyGameActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myGamesListsPlayedFollowedAndReservedGames() {
        MainActivity main = TestApp.startMain();
        MyGameActivity games = openMyGames(main);

        // The tab layout also yields empty and repeated texts; filtering and distinct keep the
        // three labels in their order.
        assertEquals(List.of("玩过", "关注", "预约"), Views.texts(games.findViewById(R.id.activity_tab_layout)).stream()
                .filter(t -> !t.isEmpty()).distinct().collect(java.util.stream.Collectors.toList()));
        ViewPager pager = games.findViewById(R.id.activity_view_pager);
        // The pager's children 0, 1 and 2 are the played, followed and reserved pages; the
        // thresholds require at least 3, 2 and 2 rows.
        List<String> played = rows((ViewGroup) pager.getChildAt(0), 2);
        assertTrue(played.toString(), played.containsAll(List.of("Star Quest", "space adventure", "Dragon Road")));
        List<String> followed = rows((ViewGroup) pager.getChildAt(1), 1);
        assertTrue(followed.toString(), followed.containsAll(List.of("Puzzle Town", "已关注")));
        List<String> reserved = rows((ViewGroup) pager.getChildAt(2), 1);
        assertTrue(reserved.toString(), reserved.contains("Coming Soon Saga - official"));   // with its APK's platform
        // A row: the name beside the icon, the button at its end; a followed game's entries side by side under it.
        View page = pager.getChildAt(1);
        // Ui.row finds the row holding the name, and getBinding recovers its binding. The row is
        // laid out before any geometry is read from it.
        com.gh.gamecenter.databinding.ItemFollowedGameBinding followedRow = androidx.databinding.DataBindingUtil.getBinding(Ui.row(Ui.text(page, "Puzzle Town")));
        com.gh.gamecenter.databinding.GameItemBinding game = laidOut(followedRow).gameItemIncluded;
        assertEquals("Puzzle Town", game.gameNameView.getText().toString());
        ScreenCheck.beside(game.avatarView, game.gameNameView);
        ScreenCheck.whole(game.gameNameView);
        ScreenCheck.beside(game.avatarView, game.downloadBtn);
        ScreenCheck.beside(Ui.text(page, "介绍"), Ui.text(page, "动态"), Ui.text(page, "评论"));
        ScreenCheck.below(game.avatarView, Ui.text(page, "介绍"));
        // The game's icon fills its 56dp place, its subscript badge small on the icon's top end corner.
        android.graphics.Rect icon = ScreenCheck.onScreen(game.avatarView), badge = ScreenCheck.onScreen(game.iconView);
        // 56dp converted to pixels and rounded: at density 2.625 this is round(147.0) = 147.
        assertEquals(Math.round(56 * page.getResources().getDisplayMetrics().density), icon.width());
        // The badge must be shown, narrower than half the icon, and share the icon's top and right
        // edges.
        assertTrue(badge + " on " + icon, game.iconView.isShown() && badge.width() < icon.width() / 2 && badge.top == icon.top && badge.right == icon.right);

        // A reserved game that came out downloads: its row keeps the name, the bar and the percentage show 10%.
        pager.setCurrentItem(2);
        RecyclerView reservedList = pager.getChildAt(2).findViewById(R.id.list_rv);
        // A download entry is built by hand with the reserved game's name, package and platform,
        // then announced through the registry, so the row behaves as if a download were running at
        // 10%.
        com.fenvifen.download.DownloadEntity download = new com.fenvifen.download.DownloadEntity();
        download.setUrl("http://127.0.0.1:1/saga.apk");
        download.setName("Coming Soon Saga");
        download.setPackageName("com.example.saga");
        download.setPlatform("official");
        download.setStatus(com.fenvifen.download.DownloadStatus.downloading);
        download.setPercent(10);
        com.fenvifen.download.DownloadRegistry.INSTANCE.notifyEntryChanged(download);
        // The percentage is shown with one decimal place, so 10 appears as "10.0%".
        TestApp.waitFor(() -> Ui.text(Views.laidOut(reservedList), "10.0%") != null);
        com.gh.gamecenter.databinding.GameItemBinding saga = ((com.gh.gamecenter.databinding.ItemFollowedGameBinding)
                androidx.databinding.DataBindingUtil.getBinding(Ui.row(Ui.text(reservedList, "10.0%")))).gameItemIncluded;
        // Progress times 1000 over max gives 100 for 10% whatever max is: 100/1000 and 10/100 both
        // give 100 in integer arithmetic.
        assertEquals(List.of("Coming Soon Saga - official", "10.0%", 100), List.of(saga.gameNameView.getText().toString(),
                saga.downloadPercentage.getText().toString(), saga.gameProgressbar.getProgress() * 1000 / saga.gameProgressbar.getMax()));
        // The bar draws its blue fill over the first tenth only, its track after it.
        int[] downloading = drawn(saga.gameProgressbar, 0.05f, 0.5f);
        // ORing with 0xFF000000 forces full alpha, to match the opaque pixel read back from the
        // ARGB_8888 bitmap.
        assertEquals(List.of(saga.gameProgressbar.getContext().getColor(R.color.theme) | 0xFF000000, true),
                List.of(downloading[0], downloading[0] != downloading[1]));
        // Unzipping the XAPK, the bar's fill (another colour) shows 40%.
        download.setStatus(com.fenvifen.download.DownloadStatus.done);
        download.getMeta().put("unzip_status", "UNZIPPING");
        download.getMeta().put("unzip_percent", "40.0");
        com.fenvifen.download.DownloadRegistry.INSTANCE.notifyEntryChanged(download);
        TestApp.waitFor(() -> Ui.text(Views.laidOut(reservedList), "40.0%") != null);
        android.widget.ProgressBar unzipping = ((com.gh.gamecenter.databinding.ItemFollowedGameBinding) androidx.databinding.DataBindingUtil
                .getBinding(Ui.row(Ui.text(reservedList, "40.0%")))).gameItemIncluded.gameProgressbar;
        // 35% falls inside the 40% fill and 45% falls past it, on the track.
        int[] xapk = drawn(unzipping, 0.35f, 0.45f);
        // The fill must differ from the track and from the download fill, while the track keeps
        // its colour from the download state.
        assertEquals(List.of(true, true, downloading[1]), List.of(xapk[0] != xapk[1], xapk[0] != downloading[0], xapk[1]));
    }

    /** The colours the bar draws (natively) at the given fractions of its width, halfway down. */
    private static int[] drawn(android.widget.ProgressBar bar, float... at) {
        // The bar must already be laid out: Bitmap.createBitmap throws for a zero width or height.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(bitmap));
        int[] colours = new int[at.length];
        for (int i = 0; i < at.length; i++) {
            // x is the width times the fraction, truncated, so fractions must stay below 1 to
            // remain inside the bitmap; y is the middle row.
            colours[i] = bitmap.getPixel((int) (bar.getWidth() * at[i]), bar.getHeight() / 2);
        }
        return colours;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void withNoPlayedGamesTheInstalledOnesAreOfferedAndMarkedPlayed() {
        // An empty played list is what makes the installed-games dialog appear.
        server.put("/v5d0d0/users/u1001/played_games", "[]");
        MainActivity main = TestApp.startMain();
        com.gh.gamecenter.entity.GameInstall game = new com.gh.gamecenter.entity.GameInstall();
        game.setId("g1");
        game.setPackageName("com.example.star");
        game.setName("Clockwork Jumper");
        com.gh.gamecenter.entity.GameInstall lighthouse = new com.gh.gamecenter.entity.GameInstall();
        lighthouse.setId("g2");
        lighthouse.setPackageName("com.example.lighthouse");
        lighthouse.setName("Lighthouse Keeper");
        // The installed list gives Lighthouse Keeper first and the game checked below second.
        com.gh.gamecenter.manager.PackagesManager.INSTANCE.setInstalledGames(new java.util.ArrayList<>(List.of(lighthouse, game)));
        openMyGames(main);
        TestApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.gh.gamecenter.personalhome.InstalledGameDialog);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the title over the games over 取消 | 确定
        ScreenCheck.below(Ui.text(dialog, "标记玩过"), dialog.findViewById(R.id.dialog_installed_game_rv), Ui.text(dialog, "确定"));
        ScreenCheck.apart(Ui.text(dialog, "取消"), Ui.text(dialog, "确定"));
        // the game's whole name on its one line (shortened by an ellipsis where it doesn't fit)
        android.widget.TextView name = Ui.text(dialog, "Clockwork Jumper");
        assertEquals("Clockwork Jumper", ScreenCheck.firstLine(name));
        // beside the other game's name, with room between them
        android.widget.TextView lighthouseName = Ui.text(dialog, "Lighthouse Keeper");
        ScreenCheck.apart(lighthouseName, name);
        android.graphics.Rect one = ScreenCheck.onScreen(lighthouseName), other = ScreenCheck.onScreen(name);
        // Taking the larger of both gaps works whichever name is on the left; at density 2 the gap
        // must be at least 8 pixels.
        assertTrue(one + " close to " + other, Math.max(other.left - one.right, one.left - other.right) >= 4 * name.getResources().getDisplayMetrics().density);
        dialog.findViewById(R.id.dialog_ok).performClick();
        TestApp.waitFor(() -> !Ui.requests(server, "POST", "/v5d0d0/users/u1001/played_games").isEmpty());
        // The first POST to played_games must carry the package of Clockwork Jumper.
        assertTrue(Ui.requests(server, "POST", "/v5d0d0/users/u1001/played_games").get(0).body.contains("com.example.star"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPlayedGameIsTakenOffTheListByTheWordUnderItsOptions() {
        MyGameActivity games = openMyGames(TestApp.startMain());
        ViewGroup page = (ViewGroup) ((ViewPager) games.findViewById(R.id.activity_view_pager)).getChildAt(0);
        rows(page, 2);
        Ui.row(Ui.text(page, "Star Quest")).findViewById(R.id.options_iv).performClick();
        // The options icon opens a popup window; the removal band is taken from its content view.
        View band = org.robolectric.Shadows.shadowOf(games.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remove_container);
        // Lets pending work settle before the band's text is read.
        FeedUi.idle();
        android.widget.TextView word = Ui.text(band, "移除");
        assertNotNull(Views.texts(band).toString(), word);
        ScreenCheck.whole(word);
        ScreenCheck.readable(word);
        band.performClick();
        // Removal is confirmed by the DELETE for the played record pg1, then by the row leaving
        // the list; the other game's row must stay.
        TestApp.waitFor(() -> !Ui.requests(server, "DELETE", "/v5d0d0/users/u1001/played_games/pg1").isEmpty());
        RecyclerView list = page.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> !Views.texts(Views.laidOut(list)).contains("Star Quest"));
        assertTrue(Views.texts(list).contains("Dragon Road"));
    }

    /** Unfollowing a game takes it and its related entry off the followed list; the next game's related entry stays. */
    @Test
    public void unfollowingAGameKeepsTheRelatedEntryOfTheNextGame() {
        // Four followed games, where each "is_related" entry follows the game it belongs to.
        server.put("/v5d0d0/users/u1001/follows/games", "[{\"_id\": \"gf1\", \"name\": \"Puzzle Town\"}, {\"_id\": \"gf2\", \"name\": \"Puzzle Pack\", \"is_related\": true},"
                + " {\"_id\": \"gf3\", \"name\": \"Rocket Race\"}, {\"_id\": \"gf4\", \"name\": \"Rocket Kit\", \"is_related\": true}]");
        MyGameActivity games = openMyGames(TestApp.startMain());
        ViewPager pager = games.findViewById(R.id.activity_view_pager);
        pager.setCurrentItem(1);
        ViewGroup page = (ViewGroup) pager.getChildAt(1);
        rows(page, 3);
        // On a followed row the download button is the follow control; clicking it opens a
        // confirmation whose "确定取消" button completes the unfollow.
        Ui.row(Ui.text(page, "Puzzle Town")).findViewById(R.id.download_btn).performClick();
        Ui.waitForText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消").performClick();
        RecyclerView list = page.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> !Views.texts(Views.laidOut(list)).contains("Puzzle Pack"));
        List<String> left = Views.texts(list);
        assertTrue(left.toString(), left.containsAll(List.of("Rocket Race", "Rocket Kit")) && !left.contains("Puzzle Town"));
    }

    @Test
    public void reservedGamesThatCameOutPopUpAtALoggedInStart() throws Exception {
        server.putFolder(new File("src/test/resources/api/reserve_popup"));
        // The first start logs in. The second start begins with a user already logged in, which is
        // the case where the popup of released reservations appears.
        Steps.logIn(TestApp.startMain());
        MainActivity main = TestApp.startMain();
        TestApp.waitFor(() -> FeedUi.find(main, ReserveDialog.class) != null);
        View popup = FeedUi.find(main, ReserveDialog.class).getDialog().getWindow().getDecorView();
        assertNotNull(Ui.text(popup, "Launch Day Hero"));
        // the title above the game's icon and name
        RecyclerView games = popup.findViewById(R.id.recycler_view);
        // The binding of the popup list's first row gives the icon to place under the title.
        com.gh.gamecenter.databinding.DialogReserveItemBinding game = androidx.databinding.DataBindingUtil.getBinding(games.getChildAt(0));
        ScreenCheck.below(popup.findViewById(R.id.title), game.iconView, Ui.text(popup, "Launch Day Hero"));
    }

    @Test
    public void playedGamesOfAUserOpenByLink() {
        MainActivity main = TestApp.startMain();
        Steps.logIn(main);
        // Opens the played games of user "u1001" the same way a link does; the page content view
        // is searched for the list.
        DirectUtils.INSTANCE.openPlayedGame(main, "u1001", "test", "");
        PlayedGameActivity played = TestApp.next(main, PlayedGameActivity.class);
        List<String> rows = rows(played.findViewById(android.R.id.content), 2);
        assertTrue(rows.toString(), rows.containsAll(List.of("Star Quest", "Dragon Road")));
    }
}
