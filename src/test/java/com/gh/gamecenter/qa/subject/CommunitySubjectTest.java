/*
 * Opens community subject s1 of c1 by its link from the main screen and checks that the subject
 * screen lists its contents, using the community fixtures without a login. The server is started
 * before each test and stopped after it. The requests it recorded show which endpoints the subject
 * screen asked for, and in which page.
 */
package com.gh.gamecenter.qa.subject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.questions.QaSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A community subject opened by its link from the main screen lists the subject's contents. */
@RunWith(RobolectricTestRunner.class)
public class CommunitySubjectTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server("src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void subjectListsItsContents() {
        MainActivity main = TestApp.startMain();
        // The link names s1, and the screen uses that id as the column in its request paths.
        DirectUtils.openCommunitySubject(main, new CommunityEntity("c1", "Test Forum"), "s1", "test", "link");
        CommunitySubjectActivity subject = TestApp.next(main, CommunitySubjectActivity.class);
        // The contents text is awaited first, so both requests have been made before they are
        // checked.
        QaSteps.waitForText(subject.getWindow().getDecorView(), "How to beat level 3?");
        // the subject and its contents are asked for by the column id of the link
        assertFalse(QaSteps.requests(server, "GET", "/communities/c1/columns/s1").isEmpty());
        // The first contents request asks for page 1.
        assertTrue(QaSteps.requests(server, "GET", "/communities/c1/columns/s1/contents").get(0).query.contains("page=1"));
    }
}
