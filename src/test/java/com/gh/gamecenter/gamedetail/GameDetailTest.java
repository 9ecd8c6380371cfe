/*
 * Robolectric tests of the game detail page for game g1 on a 400x3000dp screen, where rows of the
 * 介绍 list as far down as index 8 are read as laid-out views. Before each test GameDetailSteps
 * builds the server, and g1's digest is replaced with one that names a storage permission. Tests
 * that need other data put their own digest or detail JSON, read from GameDetailSteps.DATA and
 * edited by string replacement, before TestApp.startMain. Each test opens the page with
 * GameDetailSteps.openGame and checks views, started intents and services, or the requests the
 * server recorded, which relatedAsked turns into a set of related game ids.
 */
package com.gh.gamecenter.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.DeepLinkRouter;
import com.gh.common.view.DownloadProgressBar;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadService;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.ApiServer;

/** The game detail page, opened from the main screen for a game id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GameDetailTest {

    /**
     * This is the server for the current test. It is made in startServer and stopped in
     * stopServer, so an answer one test puts is gone by the next.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
        // In the digest file, "{host}" is replaced with the server's own host. URLs in it, such as
        // the apk's checked in the download test, then point back to this server.
        String digest = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=digest.json")));
        // The game names its permissions: its download asks through the permission dialog first.
        server.put("/v5d0d0/games/g1?view=digest", digest.replace("{host}", server.host()).replace("\"brief\"",
                "\"info\":{\"version\":\"1.0.2\",\"permissions\":[{\"name\":\"存储\",\"detail\":[{\"title\":\"读写存储\",\"intro\":\"保存存档\"}]}]},\"brief\""));
    }

    @After
    public void stopServer() {
        GameDetailSteps.stop(server);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void gameDetailShowsTheGameItsSectionsAndDownloadsIt() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");

        assertEquals("Star Farm", ((TextView) detail.findViewById(R.id.gamedetail_tv_name)).getText().toString());
        assertEquals("8.6", ((TextView) detail.findViewById(R.id.rating_score_average)).getText().toString());
        assertEquals(Arrays.asList("Casual", "Farming"), GameDetailSteps.texts(detail.findViewById(R.id.gamedetail_gametag)));
        assertEquals(Arrays.asList("介绍", "评论"), GameDetailSteps.tabTitles(detail));

        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        // The test waits for all nine sections before indexing rows. The indexes below assume this
        // order: 0 about, 1 images, 2 videos, 3 comments, 4 update, 5 info, 6 related, 7 gifts, 8
        // servers.
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 9);
        List<String> about = GameDetailSteps.rowTexts(desc, 0);
        assertTrue(about.toString(), about.contains("游戏简介") && about.contains("Grow crops with friends."));
        View aboutRow = GameDetailSteps.row(desc, 0);
        ScreenCheck.apart(SearchSteps.withText(aboutRow, "游戏简介"), SearchSteps.withText(aboutRow, "Grow crops with friends."));
        assertTrue(GameDetailSteps.rowTexts(desc, 1).contains("图片"));
        assertEquals(2, ((RecyclerView) GameDetailSteps.row(desc, 1).findViewById(R.id.galleryRv)).getAdapter().getItemCount());
        List<String> videos = GameDetailSteps.rowTexts(desc, 2);
        assertTrue(videos.toString(), videos.contains("视频(1)") && videos.contains("Harvest day"));
        List<String> comments = GameDetailSteps.rowTexts(desc, 3);
        assertTrue(comments.toString(), comments.contains("Farmer Joe") && comments.contains("Lovely farm game"));
        // the comments section's head: its title and beside it the link to all comments, its word whole
        TextView allComments = GameDetailSteps.row(desc, 3).findViewById(R.id.tv_all);
        assertEquals("全部", allComments.getText().toString());
        ScreenCheck.beside(SearchSteps.withText(GameDetailSteps.row(desc, 3), "玩家评论"), allComments);
        ScreenCheck.whole(allComments);
        assertTrue(GameDetailSteps.rowTexts(desc, 4).contains("New crops and a barn."));
        List<String> info = GameDetailSteps.rowTexts(desc, 5);
        assertTrue(info.toString(), info.containsAll(Arrays.asList("当前版本", "1.0.2", "游戏大小", "10MB", "厂商", "Example Studio")));
        List<String> related = GameDetailSteps.rowTexts(desc, 6);
        assertTrue(related.toString(), related.contains("相关游戏") && related.contains("Star Farm HD"));
        // a rating row: avatar, name, stars, more and content apart
        com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBinding rating = androidx.databinding.DataBindingUtil.getBinding(
                GameDetailSteps.row(GameDetailSteps.row(desc, 3).findViewById(R.id.recyclerview), 0));
        ScreenCheck.apart(rating.userIcon, rating.userName, rating.ratingBar, rating.more, rating.content, rating.time);
        // the cards' texts read on them: the intro's, the gift's share and contents, the info's title
        ScreenCheck.readable((TextView) SearchSteps.withText(aboutRow, "游戏简介"));
        // a gift row: name, remaining share and content on the left, the receive button at the end
        com.gh.gamecenter.databinding.ItemGameLibaoBinding gift = androidx.databinding.DataBindingUtil.getBinding(
                GameDetailSteps.row(GameDetailSteps.row(desc, 7).findViewById(R.id.galleryRv), 0));
        ScreenCheck.apart(gift.libaoNameTv, gift.remainingTv, gift.contentTv, gift.receiveTv);
        ScreenCheck.readable(gift.remainingTv);
        ScreenCheck.readable(gift.contentTv);
        ScreenCheck.readable((TextView) SearchSteps.withText(GameDetailSteps.row(desc, 5), "游戏信息"));
        // the servers: the section's title and its more link (更多) over its row (time and name apart)
        View servers = GameDetailSteps.row(desc, 8);
        View serverRow = GameDetailSteps.row(servers.findViewById(R.id.serviceRv), 0);
        assertEquals("更多", ((TextView) servers.findViewById(R.id.moreTv)).getText().toString());
        ScreenCheck.apart(servers.findViewById(R.id.titleTv), servers.findViewById(R.id.moreTv), serverRow.findViewById(R.id.timeTv), serverRow.findViewById(R.id.serviceNameTv));
        // With the list 3000 pixels tall, for example, the server section must stay under 750
        // pixels.
        assertTrue("server section " + servers.getHeight() + " of " + desc.getHeight(), servers.getHeight() < desc.getHeight() / 4);

        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_ll_bottom).getVisibility());
        // The parentheses are the full-width ones, and the text must match exactly.
        assertEquals("下载（10MB）", button.getText());
        // The 介绍 list starts under the tabs, and the button's bar fills its height (not a thin line under its text).
        ScreenCheck.below(detail.findViewById(R.id.gamedetail_tabbar), desc, button);
        // This is the progress layer of the bar's LayerDrawable. The next line requires it to be
        // at least half the button's height, so a 48-pixel button needs a fill of 24 pixels or
        // more.
        Drawable bar = ((LayerDrawable) button.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
        assertTrue(bar.getBounds().height() >= button.getHeight() / 2);
        button.performClick();
        // Idling lets the permission dialog fragment be added before the lookup by tag below;
        // requireView would throw if it had no view.
        GameDetailSteps.idle();
        // the permission dialog: the game's name and version in their lines, and 确定 lets the download go on
        View sheet = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(
                com.gh.gamecenter.gamedetail.dialog.GamePermissionDialog.class.getName())).requireView();
        assertEquals("Star Farm", ((TextView) sheet.findViewById(R.id.gameNameTv)).getText().toString());
        assertEquals("1.0.2", ((TextView) sheet.findViewById(R.id.gameVersionTv)).getText().toString());
        // a permission row: its icon beside its name, the group's details under them
        com.gh.gamecenter.databinding.GamePermissionItemBinding perm = androidx.databinding.DataBindingUtil.getBinding(
                GameDetailSteps.row(sheet.findViewById(R.id.permissionsRv), 0));
        assertEquals(Arrays.asList("存储", "读写存储", "保存存档"), GameDetailSteps.texts(perm.getRoot()));
        ScreenCheck.beside(perm.iconImage, perm.permissionNameTV);
        ScreenCheck.below(perm.permissionNameTV, perm.itemLayout);
        sheet.findViewById(R.id.confirmTv).performClick();
        // Confirming queues the download through the application's started services, read below.
        GameDetailSteps.idle();
        // Started services are taken in order and discarded until one carries the "add" action,
        // since other commands may come first. If none does, command ends as null and the
        // assertion reports that no download started.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (command != null && !"add".equals(command.getStringExtra("key_download_action"))) {
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("no download started", command);
        assertEquals(DownloadService.class.getName(), command.getComponent().getClassName());
        assertEquals("add", command.getStringExtra("key_download_action"));
        DownloadEntity entry = (DownloadEntity) command.getSerializableExtra("key_download_entry");
        // The URL is the digest's apk path after "{host}" was replaced, so it begins with this
        // server's host.
        assertEquals(server.host() + "/files/farm.apk", entry.getUrl());
        assertEquals("Star Farm", entry.getName());
        assertEquals(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL, button.getDownloadType());
    }

    @Test
    public void idCheckHoldsInAWindowOverMidnight() throws Exception {
        // The game asks for ID verification from two hours ahead until one hour ahead: a window
        // over midnight that holds now.
        Calendar now = Calendar.getInstance();
        // Both times are now plus two hours and now plus one hour, wrapped modulo 24, with the
        // current minute kept. At 10:15, start is "12:15" and end is "11:15": start is later than
        // end, so the window runs from 12:15 over midnight to 11:15 and holds 10:15.
        String start = String.format(Locale.US, "%02d:%02d", (now.get(Calendar.HOUR_OF_DAY) + 2) % 24, now.get(Calendar.MINUTE));
        String end = String.format(Locale.US, "%02d:%02d", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24, now.get(Calendar.MINUTE));
        String digest = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=digest.json")));
        server.put("/v5d0d0/games/g1?view=digest", digest.replace("{host}", server.host()).replace("\"brief\"",
                "\"auth\":{\"switch\":\"on\",\"time_start\":\"" + start + "\",\"time_end\":\"" + end + "\"},\"brief\""));
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // Waiting for the button's text means the digest, with its auth block, has reached the
        // page before the click.
        TestApp.waitFor(() -> "下载（10MB）".equals(button.getText()));

        button.performClick();
        GameDetailSteps.idle();
        // Signed out: the login page opens, and no download starts.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertNotNull("no login asked", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The same drain as in the download test, but here it must find no "add" command at all.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (command != null && !"add".equals(command.getStringExtra("key_download_action"))) {
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNull("a download started", command);
    }

    /** Five gifts show three and the more row; a tap on it adds the one row more and shows all five, the fourth where the more row was. */
    @Test
    public void theMoreRowOfFiveGiftsShowsThemAll() throws Exception {
        String detail = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=new_detail.json")));
        // Gifts l2 to l5 each end in a comma, which is then followed by the file's own first
        // entry. Inserting them right after the opening bracket puts them ahead of the file's
        // gift, Starter pack, which becomes the fifth.
        StringBuilder gifts = new StringBuilder("\"libao\": [");
        for (int i = 2; i <= 5; i++) {
            gifts.append("{\"_id\": \"l").append(i).append("\", \"name\": \"Pack ").append(i).append("\", \"total\": 300, \"available\": 150, \"status\": \"ling\"},");
        }
        server.put("/v5d0d0/games/g1?view=new_detail", detail.replace("\"libao\": [", gifts));
        MainActivity main = TestApp.startMain();
        GameDetailActivity page = GameDetailSteps.openGame(main, "g1");
        RecyclerView desc = page.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 9);
        RecyclerView list = GameDetailSteps.row(desc, 7).findViewById(R.id.galleryRv);
        // Four items: three gifts plus the more row.
        assertEquals(4, list.getAdapter().getItemCount());
        // the rows the list is told were added: as many as its count grows
        int[] added = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                added[0] += itemCount;
            }
        });

        // Index 3 is the more row.
        GameDetailSteps.row(list, 3).performClick();
        GameDetailSteps.idle();
        assertEquals(5, list.getAdapter().getItemCount());
        // The count grows from four to five through exactly one announced insertion.
        assertEquals(1, added[0]);
        assertTrue(GameDetailSteps.rowTexts(list, 3).toString(), GameDetailSteps.rowTexts(list, 3).contains("Pack 5"));
        assertTrue(GameDetailSteps.rowTexts(list, 4).toString(), GameDetailSteps.rowTexts(list, 4).contains("Starter pack"));
    }

    /** Related games in two small categories and a large one: three of them are asked for, and the page stays up. */
    @Test
    public void relatedGamesFillThreeSlotsFromSmallCategoriesFirst() throws Exception {
        String detail = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=new_detail.json")));
        // A related_game tab with three categories of 2, 2 and 5 ids is placed first in
        // detail_tab.
        server.put("/v5d0d0/games/g1?view=new_detail", detail.replace("\"detail_tab\": [", "\"detail_tab\": [{\"type\": \"related_game\", \"related_game\": ["
                + "{\"game\": [\"r1\", \"r2\"]}, {\"game\": [\"r3\", \"r4\"]}, {\"game\": [\"r5\", \"r6\", \"r7\", \"r8\", \"r9\"]}]},"));
        MainActivity main = TestApp.startMain();
        GameDetailActivity page = GameDetailSteps.openGame(main, "g1");
        RecyclerView desc = page.findViewById(R.id.recyclerview);
        // The wait uses at least nine rather than exactly nine, since the added related tab may
        // change the count.
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() >= 9);
        TestApp.waitFor(() -> relatedAsked().size() >= 3);
        GameDetailSteps.idle();
        // The asked ids are the first category's two and the second category's first; none come
        // from the five-game category.
        assertEquals(new java.util.TreeSet<>(Arrays.asList("r1", "r2", "r3")), relatedAsked());
        // The game's name still reads correctly after the related requests, so the page was not
        // torn down.
        assertEquals("Star Farm", ((TextView) page.findViewById(R.id.gamedetail_tv_name)).getText().toString());
    }

    /** A related game's digest, asked for by the game's id, fills the page's row of games that everyone plays. */
    @Test
    public void aRelatedGameShowsInTheRowOfGamesEveryonePlays() throws Exception {
        String detail = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=new_detail.json")));
        server.put("/v5d0d0/games/g1?view=new_detail", detail.replace("\"detail_tab\": [", "\"detail_tab\": [{\"type\": \"related_game\", \"related_game\": ["
                + "{\"game\": [\"r1\"]}]},"));
        String digest = new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1@view=digest.json")));
        // r1's digest is g1's with its id, name and package swapped, so the row can be found by
        // the name Moon Orchard.
        server.put("/v5d0d0/games/r1?view=digest", digest.replace("{host}", server.host()).replace("\"g1\"", "\"r1\"")
                .replace("Star Farm", "Moon Orchard").replace("com.example.farm", "com.example.orchard"));
        // The column of games that everyone plays is answered with an empty list, so the row's
        // content comes from the related game alone.
        server.put("/v5d0d0/columns/5ac46cca2924bc2870438d28/games", "[]");
        MainActivity main = TestApp.startMain();
        GameDetailActivity page = GameDetailSteps.openGame(main, "g1");
        // the games that everyone plays are asked for once the related games' digests have come
        GameDetailSteps.waitLong(() -> !GameDetailSteps.requests(server, "GET", "/columns/5ac46cca2924bc2870438d28/games").isEmpty());
        // waitLong is used for this second wait as well, since it also waits on the page's chained
        // requests.
        GameDetailSteps.waitLong(() -> com.gh.gamecenter.info.Ui.text(page.getWindow().getDecorView(), "Moon Orchard") != null);
    }

    /** The ids of the related games whose digests the page asked for. */
    private java.util.Set<String> relatedAsked() {
        java.util.Set<String> ids = new java.util.TreeSet<>();
        for (ApiServer.Request r : server.requests()) {
            // A request without a query is treated as having an empty one, so contains cannot fail
            // on null.
            String q = r.query == null ? "" : r.query;
            // The pattern matches a path ending in "/games/r" followed by one digit, so a path
            // ending in "/games/r2" gives "r2", while "r10" would not match.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/games/(r\\d)$").matcher(r.path);
            // Only digest requests count; other views of the same game are ignored.
            if (q.contains("view=digest") && m.find()) {
                ids.add(m.group(1));
            }
        }
        return ids;
    }

    /** On a screen of density 2 the image section keeps the 15dp that the page puts over and under a section: 30 pixels each. */
    @Test
    @Config(qualifiers = "+xhdpi")
    public void imageSectionPaddingsAreItsDpInPixels() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 9);
        View images = GameDetailSteps.row(desc, 1);
        assertTrue(GameDetailSteps.rowTexts(desc, 1).contains("图片"));
        assertEquals(30, images.getPaddingTop());
        assertEquals(30, images.getPaddingBottom());
    }

    @Test
    public void historyVersionsOpenFromTheUpdateSection() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 9);

        // The history link sits in the update section, which is row 4.
        GameDetailSteps.row(desc, 4).findViewById(R.id.historyVersionTv).performClick();
        HistoryApkListActivity history = TestApp.next(detail, HistoryApkListActivity.class);
        RecyclerView versions = history.findViewById(R.id.list_rv);
        // Both versions from g1's history data are listed, newest first.
        GameDetailSteps.waitLong(() -> versions.getAdapter() != null && versions.getAdapter().getItemCount() == 2);
        assertTrue(GameDetailSteps.rowTexts(versions, 0).toString(), GameDetailSteps.rowTexts(versions, 0).contains("版本1.0.1"));
        assertTrue(GameDetailSteps.rowTexts(versions, 1).toString(), GameDetailSteps.rowTexts(versions, 1).contains("版本1.0.0"));
        View version = GameDetailSteps.row(versions, 0);
        ScreenCheck.apart(version.findViewById(R.id.versionTv), version.findViewById(R.id.releaseDateTv), version.findViewById(R.id.downloadBtn));
    }

    /** A history link for a game whose own request fails lists none of its versions, rather than stopping the app. */
    @Test
    public void historyVersionsOfAGameThatDoesNotLoadListNone() throws Exception {
        // Only the history path is put for g9, and its content is g1's history file.
        server.put("/v5d0d0/games/g9/history_apks", new String(Files.readAllBytes(Paths.get(GameDetailSteps.DATA, "v5d0d0/games/g1/history_apks.json"))));
        MainActivity main = TestApp.startMain();
        // handleUrl returns true when the link was routed to a page.
        assertTrue(DeepLinkRouter.handleUrl(main, "ghzhushou://history_apk?game_id=g9", "(test)"));
        HistoryApkListActivity history = TestApp.next(main, HistoryApkListActivity.class);
        RecyclerView versions = history.findViewById(R.id.list_rv);
        // Once the history request is seen, idle lets its response be handled before the list is
        // read. If the list is empty, the loop checks nothing and passes.
        GameDetailSteps.waitLong(() -> !GameDetailSteps.requests(server, "GET", "/games/g9/history_apks").isEmpty());
        GameDetailSteps.idle();
        for (int i = 0; i < versions.getAdapter().getItemCount(); i++) {
            assertFalse(GameDetailSteps.rowTexts(versions, i).toString(), GameDetailSteps.rowTexts(versions, i).contains("版本1.0.1"));
        }
    }
}
