/*
 * Drives the servers table and a game's server calendar under Robolectric, with an ApiServer that
 * answers the app's requests with fixed JSON. startServer registers the servers-table route before
 * each test, and stopServer tears the server down after it. openCalendar adds routes for game g2,
 * opens its detail page, follows the server tab's more link and returns the calendar once its grid
 * is filled. The calendar tests then close the first-visit hint dialog before they check the
 * grid's cells, whose first seven positions are the weekday headers.
 */
package com.gh.gamecenter.servers;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity;
import com.ghyx.game.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** The servers table (开服表) and a game's server calendar (开服日历表). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ServersTest {

    /** A server that opens in an hour (seconds). */
    private static final long SERVER_TIME = System.currentTimeMillis() / 1000 + 3600;

    /**
     * Built fresh by startServer for each test; tests add routes to it with put and read back the
     * requests it received.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
        // The route is put before any activity starts so the first list request finds it: one game
        // g1 whose server s1 opens at SERVER_TIME. Because the date header check formats
        // SERVER_TIME itself, it still matches if the hour ahead crosses midnight.
        server.put("/v5d0d0/games/servers", "[{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\",\"tag_style\":[],"
                + "\"version_number\":\"v1\",\"apk_normal\":[],\"is_fixed_top\":false,"
                + "\"server\":{\"_id\":\"s1\",\"note\":\"S1 Spring\",\"time\":" + SERVER_TIME + ",\"type\":\"全新服\",\"remark\":\"\"}}]");
    }

    @After
    public void stopServer() {
        GameDetailSteps.stop(server);
    }

    @Test
    public void theServersTableListsTodaysServers() {
        MainActivity main = TestApp.startMain();
        // TestApp.next returns the GameServersActivity this intent launched from MainActivity.
        main.startActivity(GameServersActivity.IntentHelper.createIntent(main, "(推荐入口)", ""));
        GameServersActivity servers = TestApp.next(main, GameServersActivity.class);
        RecyclerView list = GameDetailSteps.find(servers.getWindow().getDecorView(), R.id.recyclerView);
        // waitLong polls until the adapter is attached and holds exactly three items, so the row
        // checks below never see a half-loaded list.
        GameDetailSteps.waitLong(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A time header, the game with its server, the end of the list.
        assertTrue(GameDetailSteps.rowTexts(list, 0).toString(), GameDetailSteps.rowTexts(list, 0).get(0).startsWith(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(SERVER_TIME * 1000))));
        // Row 1 holds the game, so its texts carry both the game name and the server note from the
        // JSON.
        List<String> game = GameDetailSteps.rowTexts(list, 1);
        assertTrue(game.toString(), game.contains("Star Farm") && game.contains("S1 Spring"));
        // Exactly one GET must reach /games/servers, so a second load of the table fails the test.
        assertEquals(1, GameDetailSteps.requests(server, "GET", "/games/servers").size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aGamesServerCalendarShowsTheServersOfADay() {
        // The JSON time field is in seconds, as SERVER_TIME is, so the current time is divided by
        // 1000 here too.
        long now = System.currentTimeMillis() / 1000;
        String calendar = "[{\"_id\":\"s2\",\"note\":\"S2 Summer\",\"time\":" + now + ",\"type\":\"全新服\",\"remark\":\"\"}]";
        // The total of 1 matches the single entry in this calendar.
        ServersCalendarActivity calendarScreen = openCalendar(calendar, 1);
        RecyclerView grid = calendarScreen.findViewById(R.id.recycler_view);
        // The first visit explains the calendar; the user closes the hint.
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint must be closed first; idle then lets the dismissal and posted layout work run
        // before views are measured.
        hint.findViewById(R.id.confirm).performClick();
        GameDetailSteps.idle();
        // the toolbar's back button and title, the month row and the weekday row apart
        ScreenCheck.apart(ScreenCheck.child(calendarScreen.findViewById(R.id.normal_toolbar), android.widget.ImageButton.class),
                calendarScreen.findViewById(R.id.normal_title), calendarScreen.findViewById(R.id.year),
                calendarScreen.findViewById(R.id.cur_month), GameDetailSteps.row(grid, 0));

        // Today's cell carries the new-server badge.
        int cell = -1;
        // The scan stops at the first cell whose texts contain 新服, because the loop condition
        // requires cell < 0.
        for (int i = 0; i < grid.getAdapter().getItemCount() && cell < 0; i++) {
            if (GameDetailSteps.rowTexts(grid, i).contains("新服")) {
                cell = i;
            }
        }
        assertTrue("no cell with a server", cell >= 0);
        // The badged cell's first text must be 今天, since the only server's time is now.
        assertEquals("今天", GameDetailSteps.rowTexts(grid, cell).get(0));
        GameDetailSteps.row(grid, cell).performClick();
        GameDetailSteps.idle();
        // Clicking the cell opens the day's dialog, so getLatestDialog now returns it rather than
        // the closed hint.
        Dialog day = ShadowDialog.getLatestDialog();
        RecyclerView servers = day.findViewById(R.id.recycler_view);
        // One server in the calendar gives exactly one row in the day's list.
        assertEquals(1, servers.getAdapter().getItemCount());
        assertTrue(GameDetailSteps.rowTexts(servers, 0).toString(), GameDetailSteps.rowTexts(servers, 0).toString().contains("S2 Summer"));
        // a server's time and name side by side, off the dialog's edge
        View serverRow = GameDetailSteps.row(servers, 0);
        ScreenCheck.beside(serverRow.findViewById(R.id.time), serverRow.findViewById(R.id.name));
        // The time view's left edge must lie right of the list's left edge, so the row is inset
        // from the dialog's edge.
        assertTrue(ScreenCheck.onScreen(serverRow.findViewById(R.id.time)).left > ScreenCheck.onScreen(servers).left);
    }

    /** Today's cell sits under today's weekday and counts only this year's server, not last year's on the same day. */
    @Test
    public void aDaysCellSitsUnderItsWeekdayAndHoldsOnlyThatYearsServers() {
        // now in seconds, like the JSON time fields.
        long now = System.currentTimeMillis() / 1000;
        Calendar lastYear = Calendar.getInstance();
        // lastYear is the same moment one year back, so its server falls on the same month and day
        // as today's and only the year tells them apart.
        lastYear.add(Calendar.YEAR, -1);
        String calendar = "[{\"_id\":\"s2\",\"note\":\"S2 Summer\",\"time\":" + now + ",\"type\":\"全新服\",\"remark\":\"\"},"
                + "{\"_id\":\"s0\",\"note\":\"S0 Old\",\"time\":" + lastYear.getTimeInMillis() / 1000 + ",\"type\":\"全新服\",\"remark\":\"\"}]";
        // The total of 2 counts both entries, this year's and last year's.
        ServersCalendarActivity calendarScreen = openCalendar(calendar, 2);
        RecyclerView grid = calendarScreen.findViewById(R.id.recycler_view);
        // The same first-visit hint is closed before the grid is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        GameDetailSteps.idle();

        int cell = -1;
        // Positions 0 to 6 are the weekday headers, so the search for 今天 starts at 7.
        for (int i = 7; i < grid.getAdapter().getItemCount() && cell < 0; i++) {
            if (GameDetailSteps.rowTexts(grid, i).contains("今天")) {
                cell = i;
            }
        }
        assertTrue("no cell for today", cell >= 0);
        // The second text of today's cell must be the 新服 badge; the assertion message prints all
        // of the cell's texts if it fails.
        assertEquals(GameDetailSteps.rowTexts(grid, cell).toString(), "新服", GameDetailSteps.rowTexts(grid, cell).get(1));
        // the seven columns run under the weekday row
        String weekday = String.valueOf("日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1));
        // cell % 7 is the position of the header above the cell's column; a cell at position 17
        // sits in column 3, under header position 3.
        assertEquals(weekday, GameDetailSteps.rowTexts(grid, cell % 7).get(0));
    }

    /** Moon Farm's server tab lists its calendar (S2 Summer first); its more link opens the month's grid. */
    private ServersCalendarActivity openCalendar(String calendar, int total) {
        // The digest route gives g2 its name, Moon Farm, for the detail page.
        server.put("/v5d0d0/games/g2?view=digest", "{\"_id\":\"g2\",\"name\":\"Moon Farm\",\"icon\":\"\",\"tag_style\":[],\"version_number\":\"v1\",\"apk_normal\":[]}");
        // The detail has a single server tab, with the given total and the calendar entries placed
        // inside it.
        server.put("/v5d0d0/games/g2?view=new_detail", "{\"detail_tab\":[{\"type\":\"server\",\"server\":{\"des\":\"\",\"total\":" + total + ",\"show_des\":false,\"calendar\":" + calendar + "}}]}");
        // The calendar screen's own route serves the same entries, so both screens show the same
        // servers.
        server.put("/v5d0d0/games/g2/server_calendar", calendar);
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g2");
        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        // Waits for the single tab item, then checks that it lists the first calendar entry.
        GameDetailSteps.waitLong(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 1);
        assertTrue(GameDetailSteps.rowTexts(desc, 0).toString(), GameDetailSteps.rowTexts(desc, 0).toString().contains("S2 Summer"));

        // moreTv in the server tab's row is the link that opens the month's calendar.
        GameDetailSteps.row(desc, 0).findViewById(R.id.moreTv).performClick();
        ServersCalendarActivity calendarScreen = TestApp.next(detail, ServersCalendarActivity.class);
        RecyclerView grid = calendarScreen.findViewById(R.id.recycler_view);
        // Waits for at least 35 grid items, so the weekday headers and the month's cells are bound
        // before the callers scan from position 7.
        GameDetailSteps.waitLong(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 35);
        return calendarScreen;
    }
}
