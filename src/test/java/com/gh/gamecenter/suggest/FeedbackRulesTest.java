/*
 * Checks the feedback form's rules: refusing empty content, the choices when no contact is given,
 * a duplicate report, the login a plain report needs, and the layout of the function types. Each
 * test gets fresh search and login state and a new server. Most tests reach the form through
 * crashReport, which needs no login. openForm logs in and goes through the help screen, and
 * CrashFeedbackTest uses it too. posted() shows whether any suggestion reached the server.
 */
package com.gh.gamecenter.suggest;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.HelpAndFeedbackActivity;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The feedback form's rules: empty content, the login a plain report needs, a duplicate report, the function types. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest {

    /**
     * Recreated in start, so requests recorded by one test never reach another test's posted()
     * check.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        LoginSteps.freshSession();
        // The session is reset before the server starts, so every test begins logged out.
        server = TestApp.server(SearchSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The crash report the start offers after a crash (it needs no login). */
    private SuggestionActivity crashReport() {
        // The error message is stored before startMain, so the start shows the crash feedback
        // offer.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("errMsg", "java.lang.IllegalStateException: boom").commit();
        MainActivity main = TestApp.startMain();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上反馈").performClick();
        return TestApp.next(main, SuggestionActivity.class);
    }

    /** Logs in from the start, opens 帮助与反馈's feedback tab and taps the given type: its form. */
    static SuggestionActivity openForm(int type) {
        // Sets the network state before starting; plainReportNeedsALogin does the same before it
        // opens the help screen.
        LoginSteps.onWifi();
        MainActivity main = TestApp.startMain();
        // The login has to finish before the help screen opens, so that types needing a login open
        // their form directly.
        LoginSteps.logIn(main);
        // The argument 1 selects the help screen's feedback tab, where the type tiles are.
        DirectUtils.openHelpAndFeedback(main, 1);
        HelpAndFeedbackActivity help = TestApp.next(main, HelpAndFeedbackActivity.class);
        help.findViewById(type).performClick();
        // The tile click starts SuggestionActivity, and TestApp.next picks up that start from the
        // help screen.
        return TestApp.next(help, SuggestionActivity.class);
    }

    /**
     * True if any request reached the suggestions path, whatever its method or answer.
     */
    private boolean posted() {
        return server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/suggestions"));
    }

    @Test
    public void emptyContentIsRefused() {
        SuggestionActivity feedback = crashReport();
        feedback.findViewById(R.id.suggest_post_btn).performClick();
        // Idling runs the click's work on the main looper, so the toast and finishing state are
        // final before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The empty-content check stops the post before any request is made, so the server sees
        // nothing.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertFalse(posted());
    }

    @Test
    public void withoutContactEachChoiceDoesWhatItSays() throws Exception {
        SuggestionActivity feedback = crashReport();
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("It closed again");
        feedback.findViewById(R.id.suggest_post_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 我要填写: the contact field takes the focus, nothing is sent
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我要填写").performClick();
        // Choosing "我要填写" closes the dialog and moves focus to the contact box; idling lets that
        // focus change happen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.findViewById(R.id.suggest_email_et).hasFocus());
        assertFalse(posted());
        // 直接提交: the feedback is sent without contact
        feedback.findViewById(R.id.suggest_post_btn).performClick();
        // The second click opens the same no-contact dialog again, because the contact box is
        // still empty.
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接提交").performClick();
        // "直接提交" sends the report even though the contact box is empty.
        TestApp.waitFor(this::posted);
        String body = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/suggestions")).findFirst().get().body;
        assertEquals("APP闪退：It closed again", new org.json.JSONObject(body).getString("message"));
    }

    @Test
    public void duplicateReportIsTold() {
        // The suggestions POST is answered with 403 and code 403052, which is the answer the app
        // shows as a duplicate.
        server.answer("POST", "/v5d0d0/suggestions", 403, "{\"code\": 403052}");
        SuggestionActivity feedback = crashReport();
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("Same again");
        ((EditText) feedback.findViewById(R.id.suggest_email_et)).setText("me@example.com");
        feedback.findViewById(R.id.suggest_post_btn).performClick();

        // The duplicate message comes as a dialog, and the form stays open afterwards.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你已经提交过相同的反馈了") != null);
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void plainReportNeedsALogin() {
        LoginSteps.onWifi();
        MainActivity main = TestApp.startMain();
        // No login was made here, unlike in openForm, so the plain type cannot post.
        DirectUtils.openHelpAndFeedback(main, 1);
        HelpAndFeedbackActivity help = TestApp.next(main, HelpAndFeedbackActivity.class);
        help.findViewById(R.id.suggest_type1).performClick();
        // The intent is taken from the help shadow instead of using TestApp.next, because its
        // extras are checked and the activity is built from it.
        Intent form = shadowOf(help).getNextStartedActivity();
        // suggest_type1 opens the form with SuggestType.normal in the "suggestType" extra.
        assertEquals(SuggestType.normal, form.getSerializableExtra("suggestType"));

        SuggestionActivity feedback = org.robolectric.Robolectric.buildActivity(SuggestionActivity.class, form).setup().get();
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("The list is slow");
        feedback.findViewById(R.id.suggest_post_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Posting without a login starts LoginActivity and does not send the report.
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(posted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void functionTypesReadSideBySideAndTheCheckedOneStandsOut() {
        SuggestionActivity feedback = openForm(R.id.suggest_type5);
        // The string array is expected in the same order as ids, so words[i] is the label of
        // types[i].
        String[] words = feedback.getResources().getStringArray(R.array.suggest_function_type);
        int[] ids = {R.id.type_accelerate, R.id.type_standalone, R.id.type_material, R.id.type_other};
        CheckedTextView[] types = new CheckedTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            types[i] = feedback.findViewById(ids[i]);
            assertEquals(words[i], types[i].getText().toString());
        }
        // whole checks that each type is fully on screen, and beside that they sit side by side.
        ScreenCheck.whole(types);
        ScreenCheck.beside(types);
        // the "other" box is with them, under the row, and says what it takes
        EditText other = feedback.findViewById(R.id.type_other_name);
        // The "other" box must lie below the last type, types[3].
        ScreenCheck.below(types[3], other);
        assertFalse(other.getHint().toString().isEmpty());

        LoginSteps.click(feedback, R.id.type_material);
        // Checking type_material (types[2]) must change its text colour from that of the unchecked
        // types[0].
        assertNotEquals(types[0].getCurrentTextColor(), types[2].getCurrentTextColor());
        // Both colours must still be readable, not only different.
        ScreenCheck.readable(types[0]);
        ScreenCheck.readable(types[2]);
    }
}
