package com.gh.gamecenter.libao;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.DownloadService;
import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.LibaoActivity;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.ApiServer;

/** The gift centre (libao): the newest gifts, a gift's detail, receiving and copying its code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LibaoTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
    }

    @After
    public void stopServer() {
        GameDetailSteps.stop(server);
    }

    /** Opens the first gift of the gift centre's list and waits for its detail. */
    private static LibaoDetailActivity openGift(LibaoActivity centre, RecyclerView list) {
        GameDetailSteps.row(list, 0).performClick();
        LibaoDetailActivity detail = TestApp.next(centre, LibaoDetailActivity.class);
        RecyclerView parts = detail.findViewById(R.id.libaodetail_rv);
        GameDetailSteps.waitLong(() -> parts.getAdapter() != null && parts.getAdapter().getItemCount() > 0);
        return detail;
    }

    @Test
    public void aGiftForAGameNotInstalledOffersToInstallItThroughTheGamesDownloadBar() {
        // The gift (for the game's official version) is given only to a user who has its game installed; this one has not.
        server.put("/v5d0d0/libao", "[{\"_id\":\"l1\",\"name\":\"Starter pack\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\"},\"content\":\"100 seeds and a hoe\","
                + "\"package\":\"com.example.farm\",\"platform\":\"official\",\"type\":\"ling\",\"available\":80,\"total\":100}]");
        server.put("/v5d0d0/libao/l1?view=detail", "{\"install_required\":true,\"time\":{\"start\":1700000000,\"end\":4102444800}}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(LibaoActivity.createIntentWithEntrance(main, "(发现:礼包)"));
        LibaoActivity centre = TestApp.next(main, LibaoActivity.class);
        RecyclerView list = centre.findViewById(R.id.libao1_rv_list);
        GameDetailSteps.waitLong(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        LibaoDetailActivity detail = openGift(centre, list);

        // The page shows the game's download bar.
        DownloadProgressBar bar = detail.findViewById(R.id.detail_progressbar);
        GameDetailSteps.waitLong(bar::isShown);
        assertEquals("下载", bar.getText());
        // the bar's fill (behind its white word) is as tall as the bar
        assertEquals(bar.getHeight(), ((android.graphics.drawable.LayerDrawable) bar.getProgressDrawable())
                .findDrawableByLayerId(android.R.id.progress).getBounds().height());

        detail.findViewById(R.id.libaodetail_copy_btn).performClick();
        GameDetailSteps.idle();
        Dialog condition = ShadowDialog.getLatestDialog();
        assertEquals("条件不符", ((TextView) condition.findViewById(R.id.dialog_title)).getText().toString());
        TextView install = condition.findViewById(R.id.dialog_positive);
        assertEquals("立即安装", install.getText().toString());
        // title over message over the buttons, which lie side by side, tall enough to tap
        ScreenCheck.below(condition.findViewById(R.id.dialog_title), condition.findViewById(R.id.dialog_content), install);
        ScreenCheck.apart(condition.findViewById(R.id.dialog_negative), install);
        assertTrue(install.getHeight() >= 40 * install.getResources().getDisplayMetrics().density);
        install.performClick();
        GameDetailSteps.idle();
        assertEquals(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL, bar.getDownloadType());
        // The download service takes the download; the bar follows it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        for (Intent i; (i = shadowOf(detail.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(i.getComponent().getClassName())) service.onStartCommand(i, 0, 1);
        }
        assertEquals("下载中", bar.getText());
    }

    /** A gift opened by its link (its id alone) takes its status from its digest and stops asking for it. */
    @Test
    public void aGiftOpenedByItsLinkDoesNotKeepAskingForItsStatus() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(LibaoDetailActivity.newIntent(main, "l1", "(test)"));
        LibaoDetailActivity detail = TestApp.next(main, LibaoDetailActivity.class);
        GameDetailSteps.waitLong(() -> detail.findViewById(R.id.libaodetail_copy_btn) != null
                && "领取".equals(((TextView) detail.findViewById(R.id.libaodetail_copy_btn)).getText().toString()));
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(GameDetailSteps.requests(server, "GET", "/libao/status").size() <= 1);
    }

    /** A gift that asks for a captcha whose page keeps failing: the captcha is asked for three times more, then the loading dialog closes. */
    @Test
    @Config(shadows = CaptchaWebView.class)
    public void aCaptchaThatKeepsFailingIsAskedForThreeTimesMoreAndNoLonger() throws Exception {
        server.answer("POST", "/v5d0d0/libao/l1:ling", 412, "{}");
        server.answer("POST", "/v5d0d0/libao/captcha", 200, "{\"success\":1,\"gt\":\"g\",\"challenge\":\"c\"}");
        LibaoActivity centre = openCentreLoggedInWithTheGameInstalled();
        LibaoDetailActivity detail = openGift(centre, centre.findViewById(R.id.libao1_rv_list));
        CaptchaWebView.page = null;
        detail.findViewById(R.id.libaodetail_copy_btn).performClick();
        GameDetailSteps.waitLong(() -> CaptchaWebView.page != null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        for (int i = 0; i < 4; i++) {
            GameDetailSteps.waitLong(() -> CaptchaWebView.page != null);
            Object page = CaptchaWebView.page;
            CaptchaWebView.page = null;
            java.lang.reflect.Method error = page.getClass().getMethod("gtError");
            error.setAccessible(true);
            error.invoke(page);
        }
        GameDetailSteps.idle();
        assertFalse(loading.isShowing());
        assertEquals(4, GameDetailSteps.requests(server, "POST", "/libao/captcha").size());
    }

    /** A WebView that keeps the script interface given to its page, so a test can call it as the page would. */
    @Implements(WebView.class)
    public static class CaptchaWebView extends ShadowWebView {
        static Object page;

        @Implementation
        @Override
        protected void addJavascriptInterface(Object object, String name) {
            super.addJavascriptInterface(object, name);
            page = object;
        }
    }

    /** Logs in with the gift's game installed (a gift is only handed out for an installed game) and opens the gift centre with its two gifts listed. */
    private static LibaoActivity openCentreLoggedInWithTheGameInstalled() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.farm";
        shadowOf(main.getPackageManager()).installPackage(game);
        main.startActivity(LibaoActivity.createIntentWithEntrance(main, "(发现:礼包)"));
        LibaoActivity centre = TestApp.next(main, LibaoActivity.class);
        RecyclerView list = centre.findViewById(R.id.libao1_rv_list);
        GameDetailSteps.waitLong(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return centre;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aUserReceivesAGiftFromTheGiftCentreAndCopiesItsCode() {
        LibaoActivity centre = openCentreLoggedInWithTheGameInstalled();
        RecyclerView list = centre.findViewById(R.id.libao1_rv_list);
        List<String> row = GameDetailSteps.rowTexts(list, 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Starter pack", "Star Farm", "100 seeds and a hoe")));
        // the list covers the history gifts (and their "加载中...") that the swipe layout keeps under it
        assertEquals(android.graphics.PixelFormat.OPAQUE, list.getBackground().getOpacity());

        LibaoDetailActivity detail = openGift(centre, list);
        RecyclerView parts = detail.findViewById(R.id.libaodetail_rv);
        List<String> texts = GameDetailSteps.texts(parts);
        assertTrue(texts.toString(), texts.contains("Open the game, then enter the code in the gift centre."));
        // the contents, the times and the instructions one under the other, off the screen's edge
        android.view.View body = GameDetailSteps.row(parts, 1);
        TextView[] lines = {body.findViewById(R.id.libaodetail_content), body.findViewById(R.id.libaodetail_time_start),
                body.findViewById(R.id.libaodetail_time_end), body.findViewById(R.id.libaodetail_des)};
        ScreenCheck.below(lines);
        for (TextView line : lines) {
            assertTrue(line.getText() + " at " + ScreenCheck.onScreen(line), ScreenCheck.onScreen(line).left > ScreenCheck.onScreen(parts).left);
        }

        TextView receive = detail.findViewById(R.id.libaodetail_copy_btn);
        assertEquals("领取", receive.getText().toString());
        receive.performClick();
        GameDetailSteps.waitLong(() -> !GameDetailSteps.requests(server, "POST", "/libao/l1:ling").isEmpty());
        GameDetailSteps.waitLong(() -> "已领取".equals(receive.getText().toString()));

        // The success dialog shows the code and copies it.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("领取成功", ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) done.findViewById(R.id.dialog_content)).getText().toString().contains("FARM-1234"));
        done.findViewById(R.id.dialog_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FARM-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A swipe to the end of a full page of past gifts brings the next page, announced to the history list as rows added. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void theNextPageOfPastGiftsIsAddedToTheHistoryList() {
        String gift = "{\"_id\":\"h%d\",\"name\":\"Old pack %d\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\"},\"content\":\"seeds\"}";
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append(String.format(gift, i, i));
        }
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=1", page.append("]").toString());
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=2", "[" + String.format(gift, 20, 20) + "]");
        RecyclerView history = openCentreLoggedInWithTheGameInstalled().findViewById(R.id.libao1_rv_history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 21);
        int[] announced = {history.getAdapter().getItemCount()};
        history.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });
        FeedUi.scrollToEnd(history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 22);
        assertEquals(22, announced[0]);
    }

    /** An empty page after a full one ends the past gifts: the footer on screen leaves its spinner for the over hint. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void anEmptyLastPageOfPastGiftsShowsTheOverHint() {
        String gift = "{\"_id\":\"h%d\",\"name\":\"Old pack %d\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\"},\"content\":\"seeds\"}";
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append(String.format(gift, i, i));
        }
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=1", page.append("]").toString());
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=2", "[]");
        RecyclerView history = openCentreLoggedInWithTheGameInstalled().findViewById(R.id.libao1_rv_history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 21);
        FeedUi.scrollToEnd(history);
        GameDetailSteps.waitLong(() -> ((LibaoHistoryAdapter) history.getAdapter()).isOver());
        GameDetailSteps.waitLong(() -> history.findViewHolderForAdapterPosition(20) != null
                && history.getContext().getString(R.string.load_over_hint).equals(
                ((TextView) history.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.footerview_hint)).getText().toString()));
    }

    /** A full next page that repeats a gift already listed is still a full page: the one after it is asked for when the list is swiped to its end. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aFullPageRepeatingAListedGiftDoesNotEndThePastGifts() {
        String gift = "{\"_id\":\"h%d\",\"name\":\"Old pack %d\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\"},\"content\":\"seeds\"}";
        for (int p = 1; p <= 2; p++) {
            StringBuilder page = new StringBuilder("[");
            // the second page starts with the first page's last gift (h19) again
            for (int i = (p - 1) * 19; i < (p - 1) * 19 + 20; i++) {
                page.append(page.length() == 1 ? "" : ",").append(String.format(gift, i, i));
            }
            server.put("/v5d0d0/libao?filter=history%3Atrue&page=" + p, page.append("]").toString());
        }
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=3", "[" + String.format(gift, 39, 39) + "]");
        RecyclerView history = openCentreLoggedInWithTheGameInstalled().findViewById(R.id.libao1_rv_history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 21);
        FeedUi.scrollToEnd(history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 40);
        FeedUi.scrollToEnd(history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 41);
    }

    /** A page of past gifts that fails to load turns the footer's spinner into the retry hint. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aFailedPageOfPastGiftsShowsTheRetryHint() {
        String gift = "{\"_id\":\"h%d\",\"name\":\"Old pack %d\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Farm\",\"icon\":\"\"},\"content\":\"seeds\"}";
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append(String.format(gift, i, i));
        }
        server.put("/v5d0d0/libao?filter=history%3Atrue&page=1", page.append("]").toString());
        server.answer("GET", "/v5d0d0/libao?filter=history%3Atrue&page=2", 500, "{}");
        RecyclerView history = openCentreLoggedInWithTheGameInstalled().findViewById(R.id.libao1_rv_history);
        GameDetailSteps.waitLong(() -> history.getAdapter().getItemCount() == 21);
        FeedUi.scrollToEnd(history);
        GameDetailSteps.waitLong(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/libao") && r.query != null && r.query.contains("page=2")));
        GameDetailSteps.waitLong(() -> history.findViewHolderForAdapterPosition(20) != null
                && history.getContext().getString(R.string.loading_failed_retry).equals(
                ((TextView) history.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.footerview_hint)).getText().toString()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aGiftAlreadyGoneIsToldInAHintDialog() {
        server.answer("POST", "/v5d0d0/libao/l1:ling", 403, "{\"detail\":\"used up\"}");
        LibaoActivity centre = openCentreLoggedInWithTheGameInstalled();
        LibaoDetailActivity detail = openGift(centre, centre.findViewById(R.id.libao1_rv_list));
        detail.findViewById(R.id.libaodetail_copy_btn).performClick();
        GameDetailSteps.waitLong(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_hint_title) != null);

        Dialog hint = ShadowDialog.getLatestDialog();
        TextView title = hint.findViewById(R.id.tv_dialog_hint_title), message = hint.findViewById(R.id.tv_dialog_hint_content),
                ok = hint.findViewById(R.id.tv_dialog_hint_confirm);
        assertEquals("礼包已领光", title.getText().toString());
        assertEquals("知道了", ok.getText().toString());
        // title over message over 知道了, the words kept 16dp or more from the dialog's sides
        ScreenCheck.below(title, message, ok);
        android.graphics.Rect card = ScreenCheck.onScreen((android.view.View) title.getParent());
        float dp = ok.getResources().getDisplayMetrics().density;
        for (TextView t : new TextView[]{title, message, ok}) {
            android.graphics.Rect at = ScreenCheck.onScreen(t);
            assertTrue(t.getText() + " " + at + " in " + card, at.left + t.getTotalPaddingLeft() + t.getLayout().getLineLeft(0) - card.left >= 16 * dp
                    && card.right - at.left - t.getTotalPaddingLeft() - t.getLayout().getLineRight(0) >= 16 * dp);
        }
        // 知道了 is a button: its own background, its word whole and readable on it, tall enough to tap
        assertTrue(ok.getBackground() != null && ok.getHeight() >= 40 * dp);
        ScreenCheck.whole(ok);
        ScreenCheck.readable(ok);
        ok.performClick();
        GameDetailSteps.idle();
        assertTrue(!hint.isShowing());
    }
}
