/*
 * Logs in and opens My Q&A, then checks the user's answers list. The answers are loaded once from
 * the server, and each row shows its question title, answer text, forum name and vote count
 * without overlap. Tapping the answer text must start the question detail at that answer. The test
 * checks this from the intent the shadow activity recorded, without running the detail screen.
 */
package com.gh.gamecenter.qa.myqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** "My Q&A": the logged-in user's answers, each opening its question at that answer. */
@RunWith(RobolectricTestRunner.class)
public class MyAskTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void myAnswersListAndOpenOne() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(MyAskActivity.createIntent(main));
        MyAskActivity myAsk = TestApp.next(main, MyAskActivity.class);
        QaSteps.waitForText(myAsk.getWindow().getDecorView(), "Use the shield, it blocks the fire.");
        assertTrue(QaSteps.texts(myAsk.getWindow().getDecorView()).contains("How to beat level 3?"));
        View row = QaSteps.find(myAsk.getWindow().getDecorView(), "Use the shield, it blocks the fire.");
        // Climbs from the answer's TextView to the row, the direct child of the RecyclerView, so
        // the checks below stay within one row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The title, the answer, the forum name and the vote count must not overlap on screen.
        ScreenCheck.apart(QaSteps.find(row, "How to beat level 3?"), QaSteps.find(row, "Use the shield, it blocks the fire."),
                row.findViewById(R.id.forumNameTv), row.findViewById(R.id.vote_count_container));
        // ScreenCheck.below checks how the title, the answer and the forum name are placed
        // vertically.
        ScreenCheck.below(QaSteps.find(row, "How to beat level 3?"), QaSteps.find(row, "Use the shield, it blocks the fire."), row.findViewById(R.id.forumNameTv));
        assertEquals(1, QaSteps.requests(server, "GET", "/users/u1001/answers").size());

        QaSteps.clickText(myAsk.getWindow().getDecorView(), "Use the shield, it blocks the fire.");
        // The started activity is only recorded, not launched, so its intent is read as it was
        // sent.
        Intent detail = shadowOf(myAsk).getNextStartedActivity();
        assertEquals(NewQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // q1 and a7 are the ids the server data gives this question and this answer.
        assertEquals("q1", detail.getStringExtra("questionsId"));
        assertEquals("a7", detail.getStringExtra("answerId"));
    }
}
