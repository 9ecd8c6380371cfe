/*
 * Checks the message centre end to end. It logs in, reads the unread count on the personal tab's
 * message icon, opens the list, checks the text and unread dot of each row, then taps the first
 * row. The tap must post a read mark for that message, clear the row's dot and clear the tab's
 * count. The ApiServer serves both the login data and the personal data for the whole flow.
 */
package com.gh.gamecenter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.MessageActivity;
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

import standin.ApiServer;

/** The message centre, opened from the message icon of the personal tab: the list, the unread counts, marking read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void messageListShowsUnreadAndAReadTapIsPosted() {
        MainActivity main = TestApp.startMain();
        // Logs in only if no session survives from an earlier test of the run.
        Steps.logIn(main);
        Steps.openPersonalTab(main);
        TextView hint = main.findViewById(R.id.id_personal_login_message_hint);
        // The count is shown only after the unread numbers have loaded, so reading it before this
        // wait could see an empty or hidden view.
        TestApp.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("3", hint.getText().toString());

        main.findViewById(R.id.personal_msg).performClick();
        MessageActivity messages = TestApp.next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.list_rv);
        // Waits for exactly three rows, then lays the list out, because getChildAt returns only
        // rows that have been laid out.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Views.laidOut(list);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Your feedback was handled", ((TextView) first.findViewById(R.id.message_kefu_content)).getText().toString());
        assertEquals("Halo Service", ((TextView) first.findViewById(R.id.message_kefu_name)).getText().toString());
        assertEquals("Welcome to Halo", ((TextView) second.findViewById(R.id.message_kefu_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_kefu_unread).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.message_kefu_unread).getVisibility());

        first.performClick();
        // The read mark is sent in the background, so the test waits for the exact POST path of
        // the first message before reading its body.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/v5d0d0/users/u1001/messages/m1:read")));
        ApiServer.Request read = server.requests().stream().filter(r -> r.path.endsWith("m1:read")).findFirst().get();
        assertEquals("{\"type\":\"system_message\"}", read.body);
        // Lays the list out again so the first row is rebound after the read mark, before its dot
        // is checked.
        Views.laidOut(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.message_kefu_unread).getVisibility());

        // the shown list counts as read: the personal tab's message count goes away
        assertEquals(View.GONE, hint.getVisibility());
    }
}
