/*
 * Drives game g3's server calendar as a logged-in part-time user: adding a server, correcting a
 * name, deleting a server, and refused empty or unchanged submissions. @Before adds g3's digest,
 * its detail with the me.is_part_time flag and a one-entry server tab, and its calendar to
 * GameDetailSteps' server, all around a single server s3 timed at the current second, so that it
 * falls on today's cell. Each test goes from openCalendarLoggedIn to today's dialog, to an edit
 * screen, to its confirm dialog, then checks the recorded requests. It then hands the edit
 * screen's result back to the calendar with receiveResult and reads today's cell again. The tall
 * screen qualifier gives the grid and the add screen's rows room to be laid out.
 */
package com.gh.gamecenter.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.servers.add.AddKaiFuActivity;
import com.gh.gamecenter.servers.patch.PatchKaifuActivity;
import com.ghyx.game.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** A part-time user (me.is_part_time) adds a server to a game's server calendar and corrects one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class KaifuEditTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
        // Seconds since the epoch, the unit in which the calendar entries' time field is given
        // here.
        long now = System.currentTimeMillis() / 1000;
        // The same one-entry list feeds both the detail tab and the calendar path, so both screens
        // show the same server s3.
        String calendar = "[{\"_id\":\"s3\",\"note\":\"S3 Spring\",\"time\":" + now + ",\"type\":\"全新服\",\"remark\":\"\"}]";
        // The keys include the query, so the digest and new_detail views of g3 get separate
        // answers.
        server.put("/v5d0d0/games/g3?view=digest", "{\"_id\":\"g3\",\"name\":\"Sun Farm\",\"icon\":\"\",\"tag_style\":[],\"version_number\":\"v1\",\"apk_normal\":[]}");
        // The part-time flag in me is what lets this user add and correct servers.
        server.put("/v5d0d0/games/g3?view=new_detail", "{\"me\":{\"is_part_time\":true},\"detail_tab\":[{\"type\":\"server\",\"server\":"
                + "{\"des\":\"\",\"total\":1,\"show_des\":false,\"calendar\":" + calendar + "}}]}");
        server.put("/v5d0d0/games/g3/server_calendar", calendar);
        // The ids the server gives the added entries.
        server.answer("POST", "/v5d0d0/games/g3/server_calendar", 200, "[\"s9\"]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPartTimeUserAddsAServerFromTheCalendar() throws Exception {
        // Today's dialog belongs to the calendar; its feedback view is the add button when the
        // user is part-time.
        ServersCalendarActivity calendar = openCalendarLoggedIn();
        Dialog day = openToday(calendar);
        TextView add = day.findViewById(R.id.feedback);
        assertEquals("新增", add.getText().toString());
        add.performClick();
        // Opened through a parcel, so the add screen edits copies and not the calendar's own
        // server objects.
        AddKaiFuActivity addScreen = nextParceled(calendar, AddKaiFuActivity.class);

        // Row 0 is the last known server; the user fills in the first empty row: a name, then a time.
        List<EditText> names = views(addScreen.getWindow().getDecorView(), R.id.kaifu_add_name);
        List<EditText> times = views(addScreen.getWindow().getDecorView(), R.id.kaifu_add_time);
        // Six name rows: row 0 filled from the last known server, then five blank rows.
        assertEquals(6, names.size());
        // Row 0 shows the last server's name with " +" added.
        assertEquals("S3 Spring +", names.get(0).getText().toString());
        names.get(1).setText("S4 Autumn");
        // Tapping the time field opens a picker dialog; confirming it writes the picked time into
        // the field.
        times.get(1).performClick();
        GameDetailSteps.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        GameDetailSteps.idle();
        assertTrue(times.get(1).getText().toString(), times.get(1).getText().length() > 0);

        // Submitting asks for confirmation first; only after the dialog is confirmed is the POST
        // sent and the screen finished.
        addScreen.findViewById(R.id.add_post).performClick();
        GameDetailSteps.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(addScreen::isFinishing);
        List<ApiServer.Request> posts = GameDetailSteps.requests(server, "POST", "/games/g3/server_calendar");
        assertEquals(1, posts.size());
        JSONArray body = new JSONArray(posts.get(0).body);
        // One entry in the body: the prefilled row 0 and the four untouched blank rows are not
        // sent.
        assertEquals(1, body.length());
        assertEquals("S4 Autumn", body.getJSONObject(0).getString("note"));
        assertTrue(body.getJSONObject(0).getLong("time") > 0);

        // Back on the calendar, today's cell counts both servers.
        shadowOf(calendar).receiveResult(addScreen.getIntent(), shadowOf(addScreen).getResultCode(), shadowOf(addScreen).getResultIntent());
        GameDetailSteps.idle();
        // The grid is fetched again after the result is handled, since the calendar has rebuilt
        // its cells.
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // Today's cell now counts two servers: s3 and the added one, which the server gave the id
        // s9.
        assertTrue(GameDetailSteps.rowTexts(grid, todayCell(grid)).contains("新服×2"));
    }

    @Test
    public void aPartTimeUserCorrectsAServersName() throws Exception {
        ServersCalendarActivity calendar = openCalendarLoggedIn();
        Dialog day = openToday(calendar);
        RecyclerView servers = day.findViewById(R.id.recycler_view);
        // Tapping a server's name in today's dialog opens the correction screen for that server.
        GameDetailSteps.row(servers, 0).findViewById(R.id.name).performClick();
        PatchKaifuActivity patch = TestApp.next(calendar, PatchKaifuActivity.class);

        // The first input field on the correction screen holds the server's name, prefilled from
        // s3's note.
        EditText name = views(patch.getWindow().getDecorView(), 0, EditText.class).get(0);
        assertEquals("S3 Spring", name.getText().toString());
        name.setText("S3 Spring Reborn");
        patch.findViewById(R.id.patch_post).performClick();
        GameDetailSteps.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(patch::isFinishing);
        // A correction is posted to the server's own path, which carries its id s3, with the new
        // name as note.
        List<ApiServer.Request> posts = GameDetailSteps.requests(server, "POST", "/games/g3/servers/s3");
        assertEquals(1, posts.size());
        assertEquals("S3 Spring Reborn", new JSONObject(posts.get(0).body).getString("note"));

        shadowOf(calendar).receiveResult(patch.getIntent(), shadowOf(patch).getResultCode(), shadowOf(patch).getResultIntent());
        GameDetailSteps.idle();
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // Today's dialog is opened again so its list shows the corrected name.
        GameDetailSteps.row(grid, todayCell(grid)).performClick();
        GameDetailSteps.idle();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertTrue(GameDetailSteps.rowTexts(again, 0).contains("S3 Spring Reborn"));
    }

    @Test
    public void aPartTimeUserDeletesAServer() {
        ServersCalendarActivity calendar = openCalendarLoggedIn();
        RecyclerView servers = openToday(calendar).findViewById(R.id.recycler_view);
        GameDetailSteps.row(servers, 0).findViewById(R.id.name).performClick();
        PatchKaifuActivity patch = TestApp.next(calendar, PatchKaifuActivity.class);
        // The delete button marks the server, and submitting then sends a DELETE instead of a
        // POST.
        patch.findViewById(R.id.delete_btn).performClick();
        patch.findViewById(R.id.patch_post).performClick();
        GameDetailSteps.idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(patch::isFinishing);
        assertEquals(1, GameDetailSteps.requests(server, "DELETE", "/games/g3/servers/s3").size());

        shadowOf(calendar).receiveResult(patch.getIntent(), shadowOf(patch).getResultCode(), shadowOf(patch).getResultIntent());
        GameDetailSteps.idle();
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // With s3 gone, today's cell holds only its today label and no server count.
        assertEquals(java.util.Collections.singletonList("今天"), GameDetailSteps.rowTexts(grid, todayCell(grid)));
    }

    @Test
    public void anEmptyAddAndAnUnchangedCorrectionAreRefused() throws Exception {
        ServersCalendarActivity calendar = openCalendarLoggedIn();
        openToday(calendar).findViewById(R.id.feedback).performClick();
        AddKaiFuActivity addScreen = nextParceled(calendar, AddKaiFuActivity.class);
        // No row was filled in, so submitting shows a toast and the screen stays open.
        addScreen.findViewById(R.id.add_post).performClick();
        GameDetailSteps.idle();
        assertEquals("内容为空，不能提交", ShadowToast.getTextOfLatestToast());
        assertTrue(!addScreen.isFinishing());

        // The calendar is still underneath the add screen, so today's dialog can be opened again
        // from it.
        RecyclerView servers = openToday(calendar).findViewById(R.id.recycler_view);
        GameDetailSteps.row(servers, 0).findViewById(R.id.name).performClick();
        PatchKaifuActivity patch = TestApp.next(calendar, PatchKaifuActivity.class);
        // Submitting without changing anything is refused with a toast.
        patch.findViewById(R.id.patch_post).performClick();
        GameDetailSteps.idle();
        assertEquals("内容没有变化，不能提交", ShadowToast.getTextOfLatestToast());
        // Neither refused submission reached the server.
        assertTrue(GameDetailSteps.requests(server, "POST", "/games/g3/server_calendar").isEmpty());
        assertTrue(GameDetailSteps.requests(server, "POST", "/games/g3/servers/s3").isEmpty());
    }

    /** Logs in as the part-time user, opens game g3 and its server calendar from the servers section. */
    private ServersCalendarActivity openCalendarLoggedIn() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g3");
        RecyclerView desc = detail.findViewById(R.id.recyclerview);
        // The detail list holds a single item: the server section built from detail_tab.
        GameDetailSteps.waitLong(() -> desc.getAdapter() != null && desc.getAdapter().getItemCount() == 1);
        GameDetailSteps.row(desc, 0).findViewById(R.id.moreTv).performClick();
        ServersCalendarActivity calendar = TestApp.next(detail, ServersCalendarActivity.class);
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // Waits until the grid has been filled, with at least 35 cells, before it is searched for
        // today.
        GameDetailSteps.waitLong(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 35);
        // Taps the confirm button of the dialog that is shown when the calendar opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        return calendar;
    }

    /**
     * Like TestApp.next, but the screen gets its extras through a parcel, as Android hands them
     * on (Robolectric passes the caller's objects: the add screen's edits of its first row would
     * change the calendar's own server).
     */
    private static <T extends Activity> T nextParceled(Activity from, Class<T> type) {
        // idle first, so the start request that the click posted is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Writing the intent into a Parcel and reading it back gives the new screen its own copies
        // of the extras.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // The parcel is rewound to the start before it is read, or nothing would be read back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup takes the screen through create, start and resume, as a real launch would.
        T activity = Robolectric.buildActivity(type, copy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps today's cell and returns the dialog with that day's servers. */
    private static Dialog openToday(ServersCalendarActivity calendar) {
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        GameDetailSteps.row(grid, todayCell(grid)).performClick();
        GameDetailSteps.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static int todayCell(RecyclerView grid) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            List<String> texts = GameDetailSteps.rowTexts(grid, i);
            // The first text of a cell is its day label; empty cells are skipped. If no cell
            // carries today's label, for example when s3's time fell on another day, the search
            // fails.
            if (!texts.isEmpty() && "今天".equals(texts.get(0))) {
                return i;
            }
        }
        throw new AssertionError("no cell for today");
    }

    private static void clickText(View root, String text) {
        for (TextView v : views(root, 0, TextView.class)) {
            // isShown needs the view and all its ancestors to be visible, because views() also
            // collects hidden views.
            if (v.isShown() && text.contentEquals(v.getText())) {
                v.performClick();
                GameDetailSteps.idle();
                return;
            }
        }
        // The failure message lists the texts that were found, to show which button was missing.
        throw new AssertionError("no button " + text + " in " + GameDetailSteps.texts(root));
    }

    private static List<EditText> views(View root, int id) {
        List<EditText> out = new ArrayList<>();
        for (EditText v : views(root, 0, EditText.class)) {
            // Exact id match; layout order is kept, so index 1 is the first blank row on the add
            // screen.
            if (v.getId() == id) {
                out.add(v);
            }
        }
        return out;
    }

    /** The views of a type under root (id 0: any id), in layout order. */
    private static <T extends View> List<T> views(View root, int id, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The root comes before its children (pre-order), and id 0 stands for any id.
        if (type.isInstance(root) && (id == 0 || root.getId() == id)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id, type));
            }
        }
        return out;
    }
}
