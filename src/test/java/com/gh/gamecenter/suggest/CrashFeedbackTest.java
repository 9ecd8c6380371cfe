package com.gh.gamecenter.suggest;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.game.upload.GameUploadTest;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Job "feedback posts a report": after a crash, the start offers feedback; the report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashFeedbackTest {

    /**
     * A fresh server per test; postedBody reads the requests it recorded.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        // Search and login data are both served, so the main screen can start and openForm can log
        // in.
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
        // The preference has to be written before this call, because the offer is decided at
        // start.
        MainActivity main = TestApp.startMain();
        // The offer dialog is already showing when startMain returns, so the latest dialog is the
        // offer.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(withText(offer.getWindow().getDecorView(), "发生闪退"));
        withText(offer.getWindow().getDecorView(), "马上反馈").performClick();

        // "马上反馈" on the offer opens the feedback form as a crash report, with no type chosen by
        // the user.
        SuggestionActivity feedback = TestApp.next(main, SuggestionActivity.class);
        // the two crash kinds side by side, each with its mark
        for (int id : new int[]{R.id.appCrashTypeIv, R.id.gameCrashTypeIv}) {
            assertNotNull(((ImageView) feedback.findViewById(id)).getDrawable());
        }
        // apart checks that the two crash-type marks do not overlap on screen.
        ScreenCheck.apart(feedback.findViewById(R.id.appCrashTypeIv), feedback.findViewById(R.id.gameCrashTypeIv));
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("It closed when I opened the list");
        ((EditText) feedback.findViewById(R.id.suggest_email_et)).setText("me@example.com");
        feedback.findViewById(R.id.suggest_post_btn).performClick();

        // The form finishes only after the post succeeds, so waiting for this orders the toast and
        // body checks after the request.
        TestApp.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // Takes the first request to the suggestions path; get() throws if none was recorded.
        ApiServer.Request posted = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/suggestions")).findFirst().get();
        JSONObject body = new JSONObject(posted.body);
        assertEquals("APP闪退：It closed when I opened the list", body.getString("message"));
        assertEquals("APP闪退", body.getString("suggestion_type"));
        assertEquals("me@example.com", body.getString("from"));
        // Only the presence of the log field is checked, because its content comes from the stored
        // error message and the device.
        assertTrue(body.has("log"));
    }

    /**
     * Reads a TextView's text by id; used for the labels each form shows.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as in crashFeedbackTest; it assumes exactly one suggestion was posted before it
     * is called.
     */
    private JSONObject postedBody() throws Exception {
        return new JSONObject(server.requests().stream().filter(r -> r.path.equals("/v5d0d0/suggestions")).findFirst().get().body);
    }

    @Test
    public void aGameQuestionIsPostedWithItsGameAndTypedPlatform() throws Exception {
        // R.id.suggest_type3 is the tile for the game-question form on the help screen's feedback
        // tab.
        SuggestionActivity feedback = FeedbackRulesTest.openForm(R.id.suggest_type3);
        // its boxes say what they take; the function types' "other" box is not on this form
        assertFalse(feedback.findViewById(R.id.type_other_name).isShown());
        assertTrue(feedback.findViewById(R.id.suggest_content_et).isShown());
        assertEquals("请选择游戏", text(feedback, R.id.suggest_game_select));
        assertEquals("联系方式", text(feedback, R.id.suggest_email_name));
        assertEquals("请填写联系方式", ((EditText) feedback.findViewById(R.id.suggest_email_et)).getHint().toString());

        // the game picker: its title, then the manual entry with its hint and confirm
        LoginSteps.click(feedback, R.id.suggest_game_container);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("请选择游戏", ((TextView) picker.findViewById(R.id.titleTv)).getText().toString());
        TextView manual = picker.findViewById(R.id.dialog_suggest_manual);
        assertEquals("填写游戏名", manual.getText().toString());
        manual.performClick();
        EditText name = picker.findViewById(R.id.dialog_suggest_edit);
        assertEquals("请输入游戏名字", name.getHint().toString());
        name.setText("StarQuest");
        TextView confirm = picker.findViewById(R.id.dialog_suggest_confirm);
        assertEquals("确定", confirm.getText().toString());
        // The manually typed name becomes the chosen game and is used in the posted message below.
        confirm.performClick();

        ((EditText) feedback.findViewById(R.id.suggest_platform_et)).setText("Android 12");
        ((EditText) feedback.findViewById(R.id.suggest_content_et)).setText("It freezes on level 3");
        ((EditText) feedback.findViewById(R.id.suggest_email_et)).setText("me@example.com");
        // LoginSteps.click is used here instead of performClick, as it is everywhere the form was
        // opened through openForm.
        LoginSteps.click(feedback, R.id.suggest_post_btn);
        TestApp.waitFor(feedback::isFinishing);
        JSONObject body = postedBody();
        assertEquals("游戏问题", body.getString("suggestion_type"));
        // The message joins game, platform and content: "StarQuest" + "-" + "Android 12" + "，" +
        // "It freezes on level 3".
        assertEquals("StarQuest-Android 12，It freezes on level 3", body.getString("message"));
    }

    @Test
    public void aGameToCollectSaysWhatItsLinkBoxTakes() {
        SuggestionActivity feedback = FeedbackRulesTest.openForm(R.id.suggest_type4);
        EditText link = feedback.findViewById(R.id.suggest_link_et);
        assertTrue(link.isShown());
        // String.valueOf turns a null hint into the text "null", so a missing hint fails the
        // assertEquals instead of throwing.
        assertEquals("请填写游戏下载链接", String.valueOf(link.getHint()));
        assertTrue(feedback.findViewById(R.id.suggest_content_et).isShown());
    }

    @Test
    public void aCopyrightClaimIsPostedWithEveryField() throws Exception {
        // Every image upload gets this same answer, so both picture lists below end up with the
        // same URL.
        server.answer("POST", "/v5d0d0/images", 200, "{\"url\": \"http://127.0.0.1:1/uploads/claim\"}");
        // Registers the gallery provider that pickPicture takes its files from.
        Robolectric.setupContentProvider(GameUploadTest.Gallery.class, "com.example.gallery");
        SuggestionActivity claim = FeedbackRulesTest.openForm(R.id.suggest_type7);
        // the claim's words: the owner choices, its contact and the copyright page's link; not the form's own contact
        assertEquals("个人", text(claim, R.id.suggestPersonalRb));
        assertEquals("公司", text(claim, R.id.suggestCompanyRb));
        assertEquals("版权申诉", text(claim, R.id.lookDetailDesTv));
        assertEquals("联系方式（手机号/邮箱）", text(claim, R.id.contactMethodTv));
        assertTrue(claim.findViewById(R.id.contactMethodEt).isShown());
        // The claim has its own contact box, so the form's usual contact and content boxes must be
        // hidden.
        assertFalse(claim.findViewById(R.id.suggest_email_et).isShown());
        assertFalse(claim.findViewById(R.id.suggest_content_et).isShown());

        // Choosing the company owner is what makes owner_type "company" in the posted body.
        LoginSteps.click(claim, R.id.suggestCompanyRb);
        ((EditText) claim.findViewById(R.id.credentialsCodeEt)).setText("91310000MA1K");
        GameUploadTest.pickPicture(claim, R.id.credentialsPhotoRv, GameUploadTest.file("licence.png", null));
        ((EditText) claim.findViewById(R.id.appNameEt)).setText("Copycat");
        GameUploadTest.pickPicture(claim, R.id.infringementAppScreenshotRv, GameUploadTest.file("copy.png", null));
        ((EditText) claim.findViewById(R.id.explanationEt)).setText("It copies our game");
        ((EditText) claim.findViewById(R.id.contactMethodEt)).setText("owner@example.com");
        LoginSteps.click(claim, R.id.suggest_post_btn);
        TestApp.waitFor(claim::isFinishing);
        JSONObject body = postedBody();
        assertEquals("版权申诉", body.getString("suggestion_type"));
        assertEquals("owner@example.com", body.getString("from"));
        // Each claim field maps to its own JSON key, and the explanation is sent as the message.
        assertEquals("company", body.getString("owner_type"));
        assertEquals("91310000MA1K", body.getString("owner_card"));
        assertEquals("Copycat", body.getString("app_name"));
        assertEquals("It copies our game", body.getString("message"));
        // Both arrays hold the single URL that the image upload answered, one entry per picked
        // picture.
        assertEquals("http://127.0.0.1:1/uploads/claim", body.getJSONArray("certificates").getString(0));
        assertEquals("http://127.0.0.1:1/uploads/claim", body.getJSONArray("screenshots").getString(0));
    }
}
