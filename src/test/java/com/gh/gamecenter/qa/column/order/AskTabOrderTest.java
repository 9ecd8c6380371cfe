/*
 * Logs in and sets community c1, then opens its column grid through a to= link and checks that the
 * grid shows three tabs followed by the 调整排序 cell. That cell opens the tab order screen. There,
 * synthetic touch events long-press the first tab and drag it past the third. Going back must post
 * the new order to the server and bring back a grid listing the tabs in that order. touch() sends
 * one MotionEvent to the grid, and every event of the gesture shares one down time.
 */
package com.gh.gamecenter.qa.column.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ActivityJumpUtils;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

/**
 * The community's column grid (to=qa.askcolumn.ColumnFragment): its last cell opens the tab order
 * screen, where a long press and drag moves a tab; leaving the screen posts the new order, and
 * the column grid shows the tabs in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class AskTabOrderTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void draggedTabOrderIsPostedAndShownInTheColumns() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        LoginSteps.mainOnTop(main);
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        Bundle link = new Bundle();
        link.putString("to", "qa.askcolumn.ColumnFragment");
        // ActivityJumpUtils.launch opens the fragment named under "to", here the column grid,
        // hosted in a NormalFragmentActivity.
        ActivityJumpUtils.launch(main, link);
        NormalFragmentActivity columns = TestApp.next(main, NormalFragmentActivity.class);
        View columnRoot = columns.getWindow().getDecorView();
        QaSteps.waitForText(columnRoot, "调整排序");
        // The three tabs from the server data, then the cell that opens the order screen.
        assertEquals(Arrays.asList("Guides", "Builds", "Lore", "调整排序"), QaSteps.texts(columnRoot.findViewById(R.id.ask_column_list)));

        QaSteps.clickText(columnRoot, "调整排序");
        AskTabOrderActivity order = TestApp.next(columns, AskTabOrderActivity.class);
        RecyclerView grid = order.findViewById(R.id.asktab_order_rv);
        QaSteps.waitForText(grid, "Lore");

        // long press on "Guides", then drag it over "Lore"
        View from = grid.getChildAt(0);
        View to = grid.getChildAt(2);
        // The finger starts at the centre of Guides and ends three quarters of the way across
        // Lore, past its middle. For example, with Lore spanning 200 to 300 px, x1 is 275.
        float y = from.getTop() + from.getHeight() / 2f;
        float x0 = from.getLeft() + from.getWidth() / 2f;
        float x1 = to.getLeft() + to.getWidth() * 3 / 4f;
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x0, y);
        // Holding still beyond the long-press timeout, plus 100 ms of margin, lets the long press
        // register before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Twenty moves with 50 ms of looper time each carry the finger over Builds and then Lore
        // gradually, rather than in one jump.
        for (int i = 1; i <= 20; i++) {
            touch(grid, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        touch(grid, down, MotionEvent.ACTION_UP, x1, y);
        // Lets the drop settle before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Guides is now last and the other two have moved up one place.
        assertEquals(Arrays.asList("Builds", "Lore", "Guides"), QaSteps.texts(grid));

        // Going back is what sends the order, so the POST is awaited below.
        order.onBackPressed();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/users/u1001/communities/c1/tag_groups").isEmpty());
        String body = QaSteps.requests(server, "POST", "/users/u1001/communities/c1/tag_groups").get(0).body;
        // The body must name t2, t3 and t1 with orders 0, 1 and 2, in that order of appearance.
        // The body itself is the failure message.
        assertTrue(body, body.matches(".*\"_id\":\"t2\".*\"order\":0.*\"_id\":\"t3\".*\"order\":1.*\"_id\":\"t1\".*\"order\":2.*"));
        assertTrue(order.isFinishing());
        // Back on the grid, the test waits for the order cell to show again before it reads the
        // tabs.
        QaSteps.waitForText(columnRoot, "调整排序");
        List<String> shown = QaSteps.texts(columnRoot.findViewById(R.id.ask_column_list));
        assertEquals(Arrays.asList("Builds", "Lore", "Guides", "调整排序"), shown);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event of the gesture carries the same downTime and the current clock as its event
        // time; 0 is the meta state. The event is recycled after dispatch because obtain() draws
        // it from a pool.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
