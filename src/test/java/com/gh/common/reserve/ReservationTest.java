/*
 * Logs in, opens game r1, which is not out yet, and taps its button, which opens a dialog fragment
 * tagged "reserve". The first test enters a valid number and follows the whole flow: the apply
 * request and the stored reservation, then the dialog's completed view. It then returns to the
 * page, where the button shows the reserved label, and confirms the cancel dialog, which sends the
 * cancel request and restores the label. The second test enters a malformed number and checks that
 * it is refused with a toast and that nothing is sent or stored.
 */
package com.gh.common.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.gh.common.repository.ReservationRepository;
import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.ApiServer;

/**
 * Job "the reservation flow stores a game reservation": a logged-in user taps "reserve" on the
 * detail page of a game that is not out yet, leaves a phone number in the reserve dialog, and the
 * reservation is sent and kept; the reserved button then offers a cancel dialog whose "确定取消"
 * cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        server.putFolder(new File("src/test/resources/api/reserve"));
        // The app's reservation cache outlives a test of this class (the JVM is shared).
        ReservationRepository.clearReservations();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reserveDialogSendsAndKeepsTheReservation() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        GameDetailActivity detail = GameDetailSteps.openGame(main, "r1");

        // For this unreleased game the page's button opens the reserve dialog instead of a
        // download.
        detail.findViewById(R.id.detail_progressbar).performClick();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("reserve") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reserve");
        // A DialogFragment's content lives in its dialog's window, so views are looked up from
        // that window's decor view.
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.mobile_et)).setText("13900001111");
        root.findViewById(R.id.reserve_with_mobile_btn).performClick();

        // The repository reports r1 as reserved only after the apply call succeeds.
        TestApp.waitFor(() -> ReservationRepository.isReserved("r1"));
        // The apply body must carry both the game id and the number that was typed.
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/v5d0d0/appointment:apply")
                && r.body.contains("\"game_id\":\"r1\"") && r.body.contains("13900001111")));
        // After success the dialog swaps its input view for the completed view.
        TestApp.waitFor(() -> root.findViewById(R.id.reserve_completed_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.reserve_container).getVisibility());

        // Back on the page the button says reserved; tapping it asks to cancel, and "确定取消" cancels.
        dialog.dismiss();
        // The button label uses the game's name inside 《》, so the texts checked below depend on
        // r1's data.
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        // Idling the main looper runs the UI updates queued by the dismiss before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已预约《Moon Rise》", String.valueOf(button.getText()));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel prompt is a plain Dialog, so it is taken as the latest shown dialog.
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertTrue(cancel.isShowing());
        // The confirm button has no id to look up, so it is found by its text.
        View confirm = SearchSteps.withText(cancel.getWindow().getDecorView(), "确定取消");
        assertNotNull(SearchSteps.withText(cancel.getWindow().getDecorView(), "取消之后你将无法收到游戏上线的通知，确定取消预约吗？"));
        confirm.performClick();
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/appointment:cancel")
                && r.body.contains("\"game_id\":\"r1\"")));
        // Only after the cancel request is r1 removed from the repository and the label changes
        // back.
        TestApp.waitFor(() -> !ReservationRepository.isReserved("r1"));
        TestApp.waitFor(() -> "预约《Moon Rise》".equals(String.valueOf(button.getText())));
    }

    @Test
    public void malformedPhoneNumberIsRefusedAndNothingIsSent() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        GameDetailActivity detail = GameDetailSteps.openGame(main, "r1");
        detail.findViewById(R.id.detail_progressbar).performClick();
        TestApp.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("reserve") != null);
        View root = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reserve")).getDialog().getWindow().getDecorView();

        ((EditText) root.findViewById(R.id.mobile_et)).setText("2380000000");
        root.findViewById(R.id.reserve_with_mobile_btn).performClick();
        // Idling lets the toast that is posted after the click be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式错误，请检查并重新输入", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device: no apply request goes out, the input view stays up,
        // and nothing is stored.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/v5d0d0/appointment:apply")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.reserve_container).getVisibility());
        assertFalse(ReservationRepository.isReserved("r1"));
    }
}
