/*
 * Robolectric tests for the app's link routing helpers, all driven from a started main screen.
 * AppRouter and DirectUtils each get a table of link types, run row by row through openLink, and
 * then the notification short codes through their by-type method. EntranceUtils and
 * ActivityJumpUtils get a bundle naming the page under "to". After each call, started() idles the
 * main looper, reads the single started intent, checks its class and, if asked, that the link's
 * value was handed on. It also makes sure no second screen was queued, so each row starts from an
 * empty queue.
 */
package com.gh.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/**
 * Job "the helpers that route to screens open the right activity for each link type": from the
 * main screen, each link type the routers know is handed to them and the started screen checked,
 * with the link's id among what it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutersTest {

    /**
     * The tables list classes relative to this package prefix, while started() compares against
     * the fully qualified name from the intent's component.
     */
    private static final String G = "com.gh.gamecenter.";

    private ApiServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = TestApp.server();
        main = TestApp.startMain();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every field a router might read gets a fixed value, so expected values can come from here:
     * the "tag" row expects "Text" from setText and the "feedback" row expects "Name" from
     * setName. The community is always "c1", whatever id is passed.
     */
    private static LinkEntity link(String type, String id) {
        LinkEntity link = new LinkEntity();
        link.setType(type);
        link.setLink(id);
        link.setText("Text");
        link.setTitle("Title");
        link.setName("Name");
        link.setCommunity(new CommunityEntity("c1", "Community"));
        return link;
    }

    /** The one screen started since the last call, of the given class, handed the given value (null: not checked). */
    private Intent started(String type, String activity, String value) {
        // Routers may post the start to the main looper, so it is run to idle before the queue of
        // started intents is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(type + ": nothing started", intent);
        // The link type is the assertion message, so a failing row names itself.
        assertEquals(type, activity, intent.getComponent().getClassName());
        // A null expected value skips the extras check, used for screens that are not handed the
        // link's id.
        if (value != null) {
            Bundle extras = intent.getExtras();
            boolean found = false;
            // Every extra is turned into a string. For "id1", an extra equal to "id1" passes, and
            // so does one whose text holds "=id1," as in a key=value listing of an entity.
            for (String key : extras.keySet()) {
                // the id itself, or inside the entity handed on
                found |= value.equals(String.valueOf(extras.get(key))) || String.valueOf(extras.get(key)).contains("=" + value + ",");
            }
            assertTrue(type + ": " + value + " not handed on: " + extras, found);
        }
        // Exactly one screen per call: a second intent fails here, and it also cannot leak into
        // the next row's check.
        assertNull(type + ": a second screen", shadowOf(main).getNextStartedActivity());
        return intent;
    }

    /**
     * Each row is {link type, expected activity class, value expected among the extras or null}.
     * The tab types (video_tab, bbs, halo_tab, index_page) stay on MainActivity, which is still
     * started as a screen.
     */
    private static final String[][] APP_ROUTER_TYPES = {
            {"article", G + "NewsDetailActivity", "id1"},
            {"news", G + "NewsDetailActivity", "id1"},
            {"game", G + "GameDetailActivity", "id1"},
            {"game_detail_comment", G + "GameDetailActivity", "id1"},
            {"column", G + "subject.SubjectActivity", "id1"},
            {"question", G + "qa.questions.newdetail.NewQuestionDetailActivity", "id1"},
            {"answer", G + "qa.answer.detail.SimpleAnswerDetailActivity", "id1"},
            {"community", G + "forum.detail.ForumDetailActivity", "id1"},
            {"bbs_detail", G + "forum.detail.ForumDetailActivity", "id1"},
            {"community_article", G + "qa.article.detail.ArticleDetailActivity", "id1"},
            {"community_column", G + "qa.subject.CommunitySubjectActivity", "id1"},
            {"community_special_column", G + "qa.column.detail.AskColumnDetailActivity", "id1"},
            {"web", G + "WebActivity", "https://example.org/id1"},
            {"inurl", G + "WebActivity", "https://example.org/id1"},
            {"tag", G + "tag.TagsActivity", "Text"},
            {"all_community_article", G + "qa.article.SimpleArticleListActivity", "id1"},
            {"category", G + "category.CategoryDirectoryActivity", "id1"},
            {"category_v2", G + "category2.CategoryV2Activity", "id1"},
            {"catalog", G + "catalog.CatalogActivity", "id1"},
            {"block", G + "BlockActivity", null},
            {"column_collection", G + "game.columncollection.detail.ColumnCollectionDetailActivity", "id1"},
            {"server", G + "servers.GameServersActivity", null},
            {"top_game_comment", G + "amway.AmwayActivity", null},
            {"wechat_bind", G + "WebActivity", null},
            {"video", G + "qa.video.detail.ForumVideoDetailActivity", "id1"},
            {"game_video", G + "video.game.GameVideoActivity", "id1"},
            {"libao", G + "LibaoDetailActivity", "id1"},
            {"game_upload", G + "game.upload.GameSubmissionActivity", null},
            {"feedback", G + "SuggestionActivity", "Name"},
            {"qa", G + "QaActivity", "id1"},
            {"qa_collection", G + "QaActivity", "id1"},
            {"toolkit", G + "ToolBoxActivity", null},
            {"setting", G + "SettingActivity", null},
            {"video_upload", G + "video.videomanager.VideoManagerActivity", null},
            {"column_test", G + "servers.GameServerTestActivity", "id1"},
            {"etiquette_exam", G + "FullScreenWebActivity", null},
            {"user_page", G + "personalhome.UserHomeActivity", null},
            {"video_tab", G + "MainActivity", null},
            {"bbs", G + "MainActivity", null},
            {"halo_tab", G + "MainActivity", null},
            {"index_page", G + "MainActivity", null},
    };

    @Test
    public void appRouterOpensTheScreenOfEachLinkType() {
        for (String[] row : APP_ROUTER_TYPES) {
            AppRouter.INSTANCE.openLink(main, link(row[0], row[2] != null && row[2].startsWith("https") ? row[2] : "id1"), "(test)", "");
            started(row[0], row[1], row[2]);
        }
        // The short codes of notifications.
        String[][] shortCodes = {{"article", G + "NewsDetailActivity"}, {"game", G + "GameDetailActivity"},
                {"libao", G + "LibaoDetailActivity"}, {"column", G + "subject.SubjectActivity"},
                {"question", G + "qa.questions.newdetail.NewQuestionDetailActivity"},
                {"answer", G + "qa.answer.detail.SimpleAnswerDetailActivity"}, {"game_download", G + "GameDetailActivity"},
                {"update", G + "DownloadManagerActivity"}};
        for (String[] row : shortCodes) {
            // The short codes go through the static by-type entry with id "id1" and package "pkg".
            // Every one, including "update" and "game_download", must hand "id1" on.
            AppRouter.openLinkByType(main, row[0], "id1", "pkg", "(test)", "");
            started(row[0], row[1], "id1");
        }
        // An empty type opens nothing; an unknown one offers the upgrade instead of a screen.
        AppRouter.INSTANCE.openLink(main, link("", "id1"), "(test)", "");
        // The looper is idled before the empty check; otherwise a posted start would not yet be
        // queued and the null would prove nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRouter.INSTANCE.openLink(main, link("no_such_type", "id1"), "(test)", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The unknown type starts no screen, so the only visible result is the dialog Robolectric
        // recorded as the latest shown.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appRouterHandsAnExternalLinkToTheBrowserAsGiven() {
        // The query parameter holds a whole percent-encoded URL, which a router that decoded or
        // rebuilt the link would change.
        String url = "https://example.org/go?to=https%3A%2F%2Fexample.com%2Fa%3Fb%3D1%26c%3D2";
        AppRouter.INSTANCE.openLink(main, link("outurl", url), "(test)", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("outurl: nothing started", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string must equal the input character for character, so the link reaches the
        // browser undecoded.
        assertEquals(url, intent.getDataString());
        assertEquals("https://example.com/a?b=1&c=2", intent.getData().getQueryParameter("to"));
    }

    /**
     * DirectUtils maps some types differently from AppRouter: "question" goes to
     * qa.questions.detail.QuestionsDetailActivity and "video" to video.detail.VideoDetailActivity.
     * "community" is tested apart below, since it opens no screen.
     */
    private static final String[][] DIRECT_UTILS_TYPES = {
            {"article", G + "NewsDetailActivity", "id1"},
            {"news", G + "NewsDetailActivity", "id1"},
            {"game", G + "GameDetailActivity", "id1"},
            {"game_detail_comment", G + "GameDetailActivity", "id1"},
            {"column", G + "subject.SubjectActivity", "id1"},
            {"question", G + "qa.questions.detail.QuestionsDetailActivity", "id1"},
            {"answer", G + "qa.answer.detail.SimpleAnswerDetailActivity", "id1"},
            {"bbs_detail", G + "forum.detail.ForumDetailActivity", "id1"},
            {"community_article", G + "qa.article.detail.ArticleDetailActivity", "id1"},
            {"community_column", G + "qa.subject.CommunitySubjectActivity", "id1"},
            {"community_special_column", G + "qa.column.detail.AskColumnDetailActivity", "id1"},
            {"web", G + "WebActivity", "https://example.org/id1"},
            {"inurl", G + "WebActivity", "https://example.org/id1"},
            {"tag", G + "tag.TagsActivity", "Text"},
            {"all_community_article", G + "qa.article.SimpleArticleListActivity", "id1"},
            {"category", G + "category.CategoryDirectoryActivity", "id1"},
            {"block", G + "BlockActivity", null},
            {"column_collection", G + "game.columncollection.detail.ColumnCollectionDetailActivity", "id1"},
            {"server", G + "servers.GameServersActivity", null},
            {"top_game_comment", G + "amway.AmwayActivity", null},
            {"wechat_bind", G + "WebActivity", null},
            {"video", G + "video.detail.VideoDetailActivity", "id1"},
            {"game_video", G + "video.game.GameVideoActivity", "id1"},
            {"libao", G + "LibaoDetailActivity", "id1"},
            {"game_upload", G + "game.upload.GameSubmissionActivity", null},
            {"feedback", G + "SuggestionActivity", "Name"},
            {"qa", G + "QaActivity", "id1"},
            {"qa_collection", G + "QaActivity", "id1"},
    };

    @Test
    public void directUtilsOpensTheScreenOfEachLinkType() {
        for (String[] row : DIRECT_UTILS_TYPES) {
            DirectUtils.INSTANCE.openLink(main, link(row[0], row[2] != null && row[2].startsWith("https") ? row[2] : "id1"), "(test)", "");
            started(row[0], row[1], row[2]);
        }
        // A community link stays on the main screen and makes that community the current one.
        DirectUtils.INSTANCE.openLink(main, link("community", "c9"), "(test)", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The link field wins over the entity: link() set community "c1", but the current
        // community becomes "c9", the value passed as the link.
        assertEquals("c9", UserManager.getInstance().getCommunity().getId());

        String[][] shortCodes = {{"article", G + "NewsDetailActivity"}, {"game", G + "GameDetailActivity"},
                {"libao", G + "LibaoDetailActivity"}, {"column", G + "subject.SubjectActivity"},
                {"question", G + "qa.questions.detail.QuestionsDetailActivity"},
                {"answer", G + "qa.answer.detail.SimpleAnswerDetailActivity"}, {"game_download", G + "GameDetailActivity"},
                {"update", G + "DownloadManagerActivity"}};
        for (String[] row : shortCodes) {
            // Same short codes as for AppRouter except "question", which here expects the older
            // questions detail screen.
            DirectUtils.openByType(main, row[0], "id1", "pkg", "(test)", "");
            started(row[0], row[1], "id1");
        }
        // An unknown type shows the unsupported-link dialog and opens nothing.
        DirectUtils.INSTANCE.openLink(main, link("no_such_type", "id1"), "(test)", "");
        // The idle lets any posted dialog or start happen before both checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The bundle carries only the "to" key, so these tests depend on nothing but the page name.
     */
    private static Bundle to(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("to", name);
        return bundle;
    }

    @Test
    public void entranceUtilsOpensThePageNamedInTheBundle() {
        EntranceUtils.startPage(main, to("GameDetailActivity"));
        // A bare class name resolves against the app package, and the started intent carries
        // require_redirect set to true.
        assertTrue(started("short name", G + "GameDetailActivity", null).getBooleanExtra("require_redirect", false));
        EntranceUtils.startPage(main, to(G + "subject.SubjectActivity"));
        started("full name", G + "subject.SubjectActivity", null);
        // "NewsActivity" names no listed screen and is mapped to NewsDetailActivity.
        EntranceUtils.startPage(main, to("NewsActivity"));
        started("old name", G + "NewsDetailActivity", null);
        // An unknown name still starts a screen: the main one.
        EntranceUtils.startPage(main, to("NoSuchActivity"));
        started("unknown name", G + "MainActivity", null);
    }

    @Test
    public void activityJumpUtilsLaunchesThePageNamedInTheBundle() {
        // ActivityJumpUtils also maps an old name; "GameDetailsActivity", with an s, opens
        // GameDetailActivity with require_redirect.
        ActivityJumpUtils.launch(main, to("GameDetailsActivity"));
        assertTrue(started("old name", G + "GameDetailActivity", null).getBooleanExtra("require_redirect", false));
        ActivityJumpUtils.launch(main, to(G + "SingletonWebActivity"));
        Intent singleton = started("singleton", G + "SingletonWebActivity", null);
        // The singleton web screen is started with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
        // instance is brought forward rather than another stacked.
        assertTrue((singleton.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // With no "to" key at all, the launch falls back to the main screen.
        ActivityJumpUtils.launch(main, new Bundle());
        started("no name", G + "MainActivity", null);
    }
}
