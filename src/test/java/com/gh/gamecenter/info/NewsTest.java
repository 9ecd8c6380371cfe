/*
 * Opens the info centre from MainActivity and checks the news tab's list layout, the article
 * screen it opens, the share panel's copy link, the strategy tab and the news search. openInfo is
 * the shared entry: it switches on Robolectric's activity contexts and starts InfoActivity through
 * TestApp.next. The first test blocks AsyncTask's serial executor with a latch, so the list's diff
 * work queues up until both the first page and the page with n4's read count have reached the view
 * model; it then releases the executor and checks that the two results are drawn in order.
 * Responses come from the info folder, with info-game added for the article's game.
 */
package com.gh.gamecenter.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.InfoActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

/** The info centre: the news tab and the strategy tab open their articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts with no session, so these screens are opened logged out.
        LoginSteps.freshSession();
        server = TestApp.server("src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The info centre as the "my" tab's "资讯中心" entry opens it. */
    static Activity openInfo(MainActivity main) {
        // The property is set before the start so that it applies to the activity created next.
        System.setProperty("robolectric.createActivityContexts", "true");
        main.startActivity(InfoActivity.createIntent(main));
        return TestApp.next(main, InfoActivity.class);
    }

    @Test
    public void newsListOpensTheArticle() throws Exception {
        // The article's game, with a download rule: its own folder, since others load api/info beside another g1.
        server.putFolder(new java.io.File("src/test/resources/api/info-game"));
        MainActivity main = TestApp.startMain();
        // As on a busy phone, the list's diffs (AsyncTask's serial executor) get their turn only
        // after the news tab has handed the list the first page and then the page with the read
        // count fetched for n4.
        CountDownLatch busy = new CountDownLatch(1);
        // The serial executor runs one task at a time, so this blocking task holds back everything
        // queued after it; it gives up after 60 seconds so a failed test cannot block the run
        // forever.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Activity info = openInfo(main);
        // Polls the view model, not the view: the article at index 3 (n4) must carry 5 views,
        // which only the later page has.
        Ui.waitFor(() -> {
            InfoFragment tab = FeedUi.find((FragmentActivity) info, InfoFragment.class);
            return tab != null && tab.viewModel.getObsListData().getValue() != null
                    && tab.viewModel.getObsListData().getValue().get(3).getViews() == 5;
        });
        InfoFragment news = FeedUi.find((FragmentActivity) info, InfoFragment.class);
        // Releasing the latch lets the queued diffs run in the order they were queued.
        busy.countDown();
        CountDownLatch diffed = new CountDownLatch(1);
        // A task queued now runs only after every task ahead of it on the serial executor, so its
        // countdown proves both diffs have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(diffed::countDown);
        assertTrue(diffed.await(60, TimeUnit.SECONDS));
        // Both lists were diffed while the list was empty; the first is applied and drawn before
        // the second.
        RecyclerView newsList = news.mListRv;
        // drawAfter runs in the same order the diffs were queued: first the list gains rows, then
        // the row at index 3 carries the read count.
        FeedUi.drawAfter(newsList, () -> newsList.getAdapter().getItemCount() != 0);
        FeedUi.drawAfter(newsList, () -> ((InfoAdapter) newsList.getAdapter()).getItems().get(3).getViews() == 5);
        // Each row the list holds is one of its four articles or the footer.
        for (int i = 0; i < newsList.getChildCount(); i++) {
            int position = newsList.getChildAdapterPosition(newsList.getChildAt(i));
            // Four articles and a footer give positions 0 to 4; a negative position would mean a
            // child view that the adapter does not hold.
            assertTrue("a row at position " + position, position >= 0 && position < 5);
        }
        View root = info.getWindow().getDecorView();
        Ui.waitForText(root, "Summer event guide");
        View patch = Ui.row(Ui.text(root, "Patch 2.0 notes are out"));
        // the news' title and its type label beside its picture
        ScreenCheck.beside(patch.findViewById(R.id.news_image1_title), patch.findViewById(R.id.news_image1_thumb));
        ScreenCheck.beside(patch.findViewById(R.id.news_image1_type), patch.findViewById(R.id.news_image1_thumb));
        ScreenCheck.beside(patch.findViewById(R.id.news_image1_type), patch.findViewById(R.id.news_image1_read));
        // further down, three pictures in a row under the title; the titles keep off the screen's edge
        ((androidx.recyclerview.widget.RecyclerView) patch.getParent()).scrollToPosition(3);
        // The three-picture row is looked for only after the scroll to position 3, so that it has
        // been bound.
        View shots = Ui.row(Ui.waitForText(root, "Shots of the new map"));
        ScreenCheck.below(shots.findViewById(R.id.news_image2_title), shots.findViewById(R.id.news_image2_thumb1));
        ScreenCheck.beside(shots.findViewById(R.id.news_image2_thumb1), shots.findViewById(R.id.news_image2_thumb2), shots.findViewById(R.id.news_image2_thumb3));
        // The title's left edge lies strictly inside the row's, which keeps it off the screen's
        // edge.
        assertTrue(ScreenCheck.onScreen(Ui.text(root, "Shots of the new map")).left > ScreenCheck.onScreen(shots).left);
        View season = Ui.row(Ui.text(root, "The new season starts"));
        // n4's read count, fetched after the page came
        assertEquals("阅读 5", ((TextView) season.findViewById(R.id.news_image3_read)).getText().toString());
        assertTrue(ScreenCheck.onScreen(Ui.text(root, "The new season starts")).left > ScreenCheck.onScreen(season).left);
        // the picture rows keep their 资讯 label small beside the read count, as the one-picture row does
        ScreenCheck.beside(shots.findViewById(R.id.news_image2_type), shots.findViewById(R.id.news_image2_read));
        ScreenCheck.beside(season.findViewById(R.id.news_image3_type), season.findViewById(R.id.news_image3_read));
        // The type label must stay narrower than a quarter of the row's width.
        assertTrue(season.findViewById(R.id.news_image3_type).getWidth() < season.getWidth() / 4);
        // the wide picture under its title as wide as the adapter loads it (the screen less 40dp), a third as high
        View wide = season.findViewById(R.id.news_image3_thumb);
        float dp = info.getResources().getDisplayMetrics().density;
        ScreenCheck.below(season.findViewById(R.id.news_image3_title), wide, season.findViewById(R.id.news_image3_read));
        // The expected width is the screen width less 40dp rounded to pixels: at density 3 on a
        // 1080px screen that is 1080 − 120 = 960px, and the height must then be 320px, give or
        // take one.
        assertEquals(info.getResources().getDisplayMetrics().widthPixels - Math.round(40 * dp), wide.getWidth());
        assertTrue("wide picture " + wide.getHeight() + " px high", Math.abs(wide.getHeight() - wide.getWidth() / 3) <= 1);
        // A click on the one-picture row opens its article.
        Ui.click(patch);

        Activity detail = TestApp.next(info, NewsDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        TextView author = (TextView) Ui.waitForText(page, "Halo Editor");
        assertEquals("Patch 2.0 notes are out", ((TextView) detail.findViewById(R.id.newsdetail_item_title)).getText().toString());
        assertNotNull(author);
        // Opening the article posts a visit stat for n1, which the request log has to hold.
        assertFalse(Ui.requests(server, "POST", "/v5d0d0/articles/n1:stat_visit").isEmpty());

        // Once the article's page has loaded, its game brings the download bar: a button under the
        // article, above the comment row.
        shadowOf((android.webkit.WebView) detail.findViewById(R.id.newsdetail_item_content)).getWebViewClient()
                .onPageFinished(detail.findViewById(R.id.newsdetail_item_content), "file:///android_asset/");
        // The bar appears only after the web view reports its page finished, which is why the
        // client's onPageFinished is called by hand just above.
        View bar = detail.findViewById(R.id.detail_progressbar);
        Ui.waitFor(() -> bar.isShown());
        ScreenCheck.below(detail.findViewById(R.id.news_detail_rv_show), bar, detail.findViewById(R.id.news_detail_ll_coment));
        // At least 40dp high; at density 2, that is 80px.
        assertTrue("download bar " + bar.getHeight() + " px high", bar.getHeight() >= 40 * detail.getResources().getDisplayMetrics().density);
        // then its comments, one under another, and 查看全部评论（2） under them
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.news_detail_rv_show);
        Ui.waitFor(() -> {
            // Scrolls to the last item on every poll, because the item count grows as comments
            // arrive and the last row holds the all-comments link.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Ui.text(page, "查看全部评论（2）") != null;
        });
        // under the head 最新评论, which keeps off the screen's edge
        TextView head = detail.findViewById(R.id.newsdetail_comment_title);
        assertEquals("最新评论", head.getText().toString());
        // The head's text starts at its left edge plus its left padding, and that point must be at
        // least 12dp from the screen's left.
        assertTrue("最新评论 at " + ScreenCheck.onScreen(head), ScreenCheck.onScreen(head).left + head.getTotalPaddingLeft()
                >= 12 * detail.getResources().getDisplayMetrics().density);
        ScreenCheck.below(head, Ui.text(page, "Great patch, finally!"), Ui.text(page, "Waiting for the raid"), Ui.text(page, "查看全部评论（2）"));
    }

    /** The article page's share panel: "复制链接" copies the article's address, not its title. */
    @Test
    public void articleShareCopiesItsLink() {
        Activity info = openInfo(TestApp.startMain());
        Ui.click(Ui.row(Ui.waitForText(info.getWindow().getDecorView(), "Patch 2.0 notes are out")));
        Activity detail = TestApp.next(info, NewsDetailActivity.class);
        Ui.waitForText(detail.getWindow().getDecorView(), "Halo Editor");
        ((Toolbar) detail.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        // The share action opens a popup window, and the latest one the application's shadow
        // recorded is the share panel.
        View panel = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(Ui.row(Ui.waitForText(panel, "复制链接")));
        // The clipboard must hold n1's article address, not its title.
        assertEquals("https://m.article-site.example/article/n1",
                detail.getSystemService(ClipboardManager.class).getText().toString());
    }

    @Test
    public void strategyTabListsGuides() {
        Activity info = openInfo(TestApp.startMain());
        View root = info.getWindow().getDecorView();
        TabLayout tabs = info.findViewById(R.id.fragment_tab_layout);
        // Tab 1 is the strategy tab.
        tabs.getTabAt(1).select();
        Ui.click(Ui.row(Ui.waitForText(root, "Boss guide for beginners")));
        // Only the start is checked, through the next started intent, without building the detail
        // screen.
        Intent next = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newsSearchListsTheMatchingArticles() {
        MainActivity main = TestApp.startMain();
        // The keyword boss and the game g1 are passed in the intent, and the search request then
        // carries the keyword in its query.
        main.startActivity(com.gh.gamecenter.NewsSearchActivity.createIntent(main, "搜索结果", "boss", "g1", "test"));
        Activity search = TestApp.next(main, com.gh.gamecenter.NewsSearchActivity.class);
        Ui.waitForText(search.getWindow().getDecorView(), "Boss guide for beginners");
        assertFalse(Ui.requests(server, "GET", "/v5d0d0/articles:search?keyword=boss").isEmpty());
    }
}
