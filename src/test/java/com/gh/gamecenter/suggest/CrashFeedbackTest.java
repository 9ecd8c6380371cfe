package com.gh.gamecenter.suggest;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Job "feedback posts a report": after a crash, the start offers feedback; the report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashFeedbackTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void crashFeedbackIsPosted() throws Exception {
        // The crash handler left its message for the next start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("errMsg", "java.lang.IllegalStateException: boom").commit();
        MainActivity main = TestApp.startMain();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(withText(offer.getWindow().getDecorView(), "发生闪退"));
        withText(offer.getWindow().getDecorView(), "马上反馈").performClick();

        SuggestionActivity feedback = TestApp.next(main, SuggestionActivity.class);
        // the two crash kinds side by side, each with its mark
        for (int id : new int[]{R.id.appCrashTypeIv, R.id.gameCrashTypeIv}) {
            assertNotNull(((ImageView) feedback.findViewById(id)).getDrawable());
        }
        ScreenCheck.apart(feedback.findViewById(R.id.appCrashTypeIv), feedback.findViewById(R.id.gameCrashTypeIv));
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("It closed when I opened the list");
        ((EditText) feedback.findViewById(R.id.suggest_email_et)).setText("me@example.com");
        feedback.findViewById(R.id.suggest_post_btn).performClick();

        TestApp.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        ApiServer.Request posted = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/suggestions")).findFirst().get();
        JSONObject body = new JSONObject(posted.body);
        assertEquals("APP闪退：It closed when I opened the list", body.getString("message"));
        assertEquals("APP闪退", body.getString("suggestion_type"));
        assertEquals("me@example.com", body.getString("from"));
        assertTrue(body.has("log"));
    }

    private JSONObject postedBody() throws Exception {
        return new JSONObject(server.requests().stream().filter(r -> r.path.equals("/v5d0d0/suggestions")).findFirst().get().body);
    }

    @Test
    public void aGameQuestionIsPostedWithItsGameAndTypedPlatform() throws Exception {
        SuggestionActivity feedback = FeedbackRulesTest.openForm(R.id.suggest_type3);

        // the game, typed in the picker
        LoginSteps.click(feedback, R.id.suggest_game_container);
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView manual = picker.findViewById(R.id.dialog_suggest_manual);
        manual.performClick();
        EditText name = picker.findViewById(R.id.dialog_suggest_edit);
        name.setText("StarQuest");
        TextView confirm = picker.findViewById(R.id.dialog_suggest_confirm);
        confirm.performClick();

        ((EditText) feedback.findViewById(R.id.suggest_platform_et)).setText("Android 12");
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("It freezes on level 3");
        ((EditText) feedback.findViewById(R.id.suggest_email_et)).setText("me@example.com");
        LoginSteps.click(feedback, R.id.suggest_post_btn);
        TestApp.waitFor(feedback::isFinishing);
        JSONObject body = postedBody();
        assertEquals("游戏问题", body.getString("suggestion_type"));
        assertEquals("StarQuest-Android 12，It freezes on level 3", body.getString("message"));
    }
}
