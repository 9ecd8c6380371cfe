/*
 * Checks that links from outside the app reach their screens. Each test starts MainActivity first,
 * then builds SkipActivity or PushProxyActivity with an incoming intent. It follows the activity
 * that was started and waits for text served from the info data. For pushes,
 * WorkKeepingJobScheduler records the work that PushProxyActivity queues. The test then builds
 * GHUmengNotificationService with that intent and runs it by hand, completing the path from
 * message to article.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.net.Uri;

import com.gh.base.GHUmengNotificationService;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** The outside entries: a ghzhushou:// link (SkipActivity) and an opened push (PushProxyActivity) reach their target. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    /**
     * Built for each test on top of a fresh login session, and stopped after it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server("src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void articleLinkFromOutsideOpensTheArticle() {
        // The main screen is started first, so the task list shows it on top when the link is
        // routed.
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://article/n1"))).setup().get();
        Activity article = TestApp.next(skip, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Patch 2.0 notes are out");
        // Once it has routed the link, the entry activity finishes itself.
        assertTrue(skip.isFinishing());
    }

    @Test
    public void gameNewsLinkFromOutsideOpensTheGamesNews() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://game_news?game_id=g1&game_name=Star%20Rail"))).setup().get();
        Activity news = TestApp.next(skip, GameNewsActivity.class);
        // The game's news screen counts as open once the game's name is shown.
        Ui.waitForText(news.getWindow().getDecorView(), "Star Rail");
    }

    @Test
    public void unknownLinkFallsBackToTheMainScreen() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://no_such_page/1"))).setup().get();
        // The started activity is read without being built, since only its class is checked.
        Intent next = shadowOf(skip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void blockLinkFromOutsideOpensTheBlock() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://block/b42?name=Hot%20games"))).setup().get();
        BlockActivity block = TestApp.next(skip, BlockActivity.class);
        // The block page receives its data as a parcelable extra, and the link's name parameter
        // becomes the block's name.
        com.gh.gamecenter.entity.SubjectRecommendEntity data = block.getIntent().getParcelableExtra("blockData");
        assertEquals("Hot games", data.getName());
        // the block's page is told its link as the business id
        assertEquals("b42", block.getBusinessId().getFirst());
    }

    /** Robolectric's JobScheduler keeps the job but drops its work; this one keeps the work too. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so it outlives the shadow instance, and the test can read it after the push is
         * handled.
         */
        static final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The work item is recorded first, then passed on, so the job is still scheduled as
            // usual.
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    // The Umeng/Taobao classes are built for dex (class version 51 without stack maps): Robolectric
    // instruments them so that the JVM verifier takes them.
    @Test
    @Config(instrumentedPackages = {"com.umeng", "com.taobao"}, shadows = WorkKeepingJobScheduler.class)
    public void openedPushHandsItsLinkOnAndOpensTheArticle() {
        // The main screen runs first, so routing from the push finds it on top.
        TestApp.startMain();
        PushProxyActivity push = Robolectric.buildActivity(PushProxyActivity.class, new Intent()).setup().get();
        // what the push library hands the activity once it has read the vendor channel's payload
        Intent message = new Intent();
        message.putExtra("body", "{\"display_type\":\"notification\",\"msg_id\":\"m1\",\"body\":{\"title\":\"Patch\"},"
                + "\"extra\":{\"data\":{\"link\":{\"type\":\"article\",\"link\":\"n1\"}}}}");
        push.onMessage(message);
        // After handing the message on, the proxy activity closes itself.
        assertTrue(push.isFinishing());

        // the payload goes to the push service as work for the job scheduler, marked as from the system
        assertEquals(1, WorkKeepingJobScheduler.work.size());
        // The recorded work carries the intent that the service will receive.
        Intent work = WorkKeepingJobScheduler.work.get(0).getIntent();
        assertEquals(GHUmengNotificationService.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getBooleanExtra("message_from_system", false));

        // the scheduler runs the service's work: it hands the link to the receiver, which opens it
        GHUmengNotificationService service = Robolectric.buildService(GHUmengNotificationService.class, work).create().get();
        // The job is not run by the scheduler here; the service is created with the recorded
        // intent and given it directly.
        service.onMessage(service, work);
        // The article is started from the push activity's context, so the next started activity is
        // looked up there.
        Activity article = TestApp.next(push, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Patch 2.0 notes are out");
    }
}
