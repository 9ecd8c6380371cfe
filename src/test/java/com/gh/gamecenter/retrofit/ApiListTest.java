/*
 * Checks that the app's Retrofit API reaches a local ApiServer and that its answers parse, with
 * the server's answers loaded from a resource folder and MainActivity started under Robolectric.
 * Each test starts the server before the activity and stops it afterwards, so every test sees only
 * its own recorded requests. One test reads two pages of a filtered game list and checks the
 * parsed GameEntity fields and the last request's path and query. The other makes the same call
 * meet an HTTP 500 and checks that the caller gets an HttpException with that code.
 */
package com.gh.gamecenter.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.GameEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.HttpException;
import standin.ApiServer;

/** The app's API client (RetrofitManager) reaches the server and its lists parse into entities. */
@RunWith(RobolectricTestRunner.class)
public class ApiListTest {

    private ApiServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server has to be up before startMain, so that any call the app makes while starting
        // reaches it and gets an answer.
        server = TestApp.server("src/test/resources/api/api_list");
        main = TestApp.startMain();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gameListPagesParseIntoGames() {
        // The filtered game lists (category, tag) ask page by page.
        List<GameEntity> first = RetrofitManager.getInstance(main).getApi().getGamesByFilterSort("tag:rpg", "", 1).blockingGet();
        // Page 2 is asked for after page 1, so it is the last recorded request, which the query
        // check below relies on.
        List<GameEntity> second = RetrofitManager.getInstance(main).getApi().getGamesByFilterSort("tag:rpg", "", 2).blockingGet();

        assertEquals(2, first.size());
        assertEquals("g1", first.get(0).getId());
        assertEquals("Page One Game", first.get(0).getName());
        assertEquals("second brief", first.get(1).getBrief());
        assertEquals(1, second.size());
        assertEquals("Page Two Game", second.get(0).getName());

        // The last request shows that the page number and the digest view are sent in the query
        // string, not in the path.
        ApiServer.Request last = server.requests().get(server.requests().size() - 1);
        assertEquals("/v5d0d0/games", last.path);
        assertTrue(last.query, last.query.contains("view=digest") && last.query.contains("page=2"));
    }

    @Test
    public void serverErrorReachesTheCallerAsHttpError() {
        // This answer replaces the folder's data for this method and path, so the next GET to the
        // games list gets a 500.
        server.answer("GET", "/v5d0d0/games", 500, "{\"code\":500}");
        try {
            RetrofitManager.getInstance(main).getApi().getGamesByFilterSort("tag:rpg", "", 1).blockingGet();
            // AssertionError is not a RuntimeException, so it passes the catch below and fails the
            // test when no error comes.
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // blockingGet may throw the HttpException itself or wrap it in a RuntimeException;
            // both cases reduce to the HttpException here.
            Throwable cause = e instanceof HttpException ? e : e.getCause();
            assertTrue(String.valueOf(e), cause instanceof HttpException);
            assertEquals(500, ((HttpException) cause).code());
        }
    }
}
