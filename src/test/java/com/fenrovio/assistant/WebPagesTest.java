/*
 * Robolectric tests that open the app's web screens with an inline HTML page and drive them from
 * the page's side through the object registered as _dsbridge. Each test starts a fresh session and
 * a local API server, and stopServer shuts the server down. callFromPage reaches the bridge by
 * reflection and parses its JSON reply. loadedPage reads back what the screen passed to
 * loadDataWithBaseURL, so tests can check which page was shown.
 */
package com.fenrovio.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.gh.common.util.AppRouter;
import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.FullScreenWebActivity;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SingletonWebActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import standin.ApiServer;

/**
 * The in-app web pages load a local page, and what the page's script calls through the JS bridge
 * (dsbridge "_dsbridge".call(method, {"data": ...})) reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private ApiServer server;
    /** The local page: the web screens take a page that is not an http address as the page itself. */
    private final String page = "<html><head><title>Event page</title></head><body><h1>Summer event</h1></body></html>";

    @Before
    public void startServer() throws Exception {
        // The session is reset before the server is built, so no login from an earlier test in
        // this JVM carries over.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the page's script gets back from _dsbridge.call(method, {"data": data}). */
    static JSONObject callFromPage(WebView webView, String method, Object data) throws Exception {
        // ShadowWebView keeps the objects passed to addJavascriptInterface, looked up here by the
        // name the page script uses.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        // call takes the method name and a JSON argument string and returns a JSON string.
        // setAccessible lets reflection invoke it even when the bridge's class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject args = new JSONObject();
        // With null data the page sends {}, so the method sees no data key. An empty string sends
        // {"data":""} instead.
        if (data != null) {
            args.put("data", data);
        }
        // The reply's data field holds the method's answer; some answers are themselves JSON text.
        return new JSONObject((String) call.invoke(bridge, method, args.toString()));
    }

    /** The page the web view got (inline HTML is loaded as given, without the "from" mark of an address). */
    static String loadedPage(WebView webView) {
        // Only the most recent loadDataWithBaseURL call is recorded, so this is the page the
        // screen shows now.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void webPageLoadsAndItsScriptReadsTheUserAndSetsTheTitle() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        AppRouter.openWebPage(main, page, "test");
        Activity web = TestApp.next(main, WebActivity.class);
        WebView webView = web.findViewById(R.id.news_webview);
        assertEquals(page, loadedPage(webView));

        // getUserInfo returns the user as JSON text inside data, so it is parsed a second time
        // before the logged-in test user's name is looked for.
        JSONObject user = new JSONObject(callFromPage(webView, "getUserInfo", "").getString("data"));
        assertTrue(user.toString(), user.toString().contains("Halo Tester"));
        assertEquals("5.1.6", callFromPage(webView, "getAppVersion", "").getString("data"));
        callFromPage(webView, "updateTitle", "Summer event");
        // The title changes asynchronously, so the check polls the title view until it shows the
        // new text.
        Ui.waitFor(() -> "Summer event".equals(((android.widget.TextView) web.findViewById(R.id.normal_title)).getText().toString()));

        callFromPage(webView, "exitWebView", "");
        // exitWebView finishes the screen; the wait ends once isFinishing turns true.
        Ui.waitFor(web::isFinishing);
    }

    @Test
    public void pageAsksTheLoggedOutUserToLogIn() throws Exception {
        MainActivity main = TestApp.startMain();
        // A network is present but nobody logs in, so the bridge sees a logged-out user.
        LoginSteps.onWifi();
        AppRouter.openWebPage(main, page, "test");
        Activity web = TestApp.next(main, WebActivity.class);
        WebView webView = web.findViewById(R.id.news_webview);
        // optString gives "" both when data is missing and when it is empty, so either reply
        // counts as no token.
        assertEquals("", new JSONObject(callFromPage(webView, "getUserToken", "").toString()).optString("data"));
        // login opens LoginActivity over the web screen. Nothing completes the login, so the user
        // stays logged out.
        callFromPage(webView, "login", "");
        Ui.waitFor(() -> true);
        TestApp.next(web, LoginActivity.class);
        assertTrue(!LoginUtils.isLoggedIn());
    }

    @Test
    public void singletonAndFullScreenPagesLoadTheirPage() throws Exception {
        MainActivity main = TestApp.startMain();
        // The marker comment at the end of the page makes AppRouter open SingletonWebActivity, and
        // the page is loaded with the marker still in it.
        String singletonPage = page + "<!-- android_page_type=singleton -->";
        AppRouter.openWebPage(main, singletonPage, "test");
        Activity singleton = TestApp.next(main, SingletonWebActivity.class);
        assertEquals(singletonPage, loadedPage(singleton.findViewById(R.id.news_webview)));

        // FullScreenWebActivity is started through its own launcher instead of AppRouter.
        main.startActivity(FullScreenWebActivity.launcher.createIntent(main, page, true));
        Activity full = TestApp.next(main, FullScreenWebActivity.class);
        WebView webView = full.findViewById(R.id.news_webview);
        assertEquals(page, loadedPage(webView));
        // The bridge answers isGhzs with the string "true" in data, not a JSON boolean.
        assertEquals("true", callFromPage(webView, "isGhzs", "").getString("data"));
    }

    @Test
    public void pageOpensItsPicturesInTheImageViewer() throws Exception {
        MainActivity main = TestApp.startMain();
        AppRouter.openWebPage(main, page, "test");
        Activity web = TestApp.next(main, WebActivity.class);
        // position is zero-based: 1 opens the second of the three pictures, so the counter must
        // read "2/3".
        org.json.JSONObject images = new org.json.JSONObject()
                .put("imageList", new org.json.JSONArray().put("http://127.0.0.1/a.png").put("http://127.0.0.1/b.png").put("http://127.0.0.1/c.png"))
                .put("position", 1);
        // on a device only the page in front is resumed (Robolectric leaves the main screen resumed too)
        com.gh.base.ActivityStack.getActivities().retainAll(java.util.Collections.singleton(web));
        // openImage takes its argument as JSON text, hence toString on the object.
        callFromPage(web.findViewById(R.id.news_webview), "openImage", images.toString());
        Activity viewer = TestApp.next(web, com.gh.gamecenter.ImageViewerActivity.class);
        assertEquals("2/3", ((android.widget.TextView) viewer.findViewById(R.id.image_indicator_tv)).getText().toString());
        // The pictures' pager fills the screen; the counter lies on it, at its top.
        android.view.View pager = viewer.findViewById(R.id.image_detail_page);
        android.view.View counter = viewer.findViewById(R.id.image_indicator_tv);
        com.gh.gamecenter.ScreenCheck.apart(pager);
        com.gh.gamecenter.ScreenCheck.apart(counter);
        // onScreen gives each view's bounds on screen; the counter's bounds must lie wholly inside
        // the pager's.
        assertTrue(com.gh.gamecenter.ScreenCheck.onScreen(pager).contains(com.gh.gamecenter.ScreenCheck.onScreen(counter)));
    }
}
