/*
 * Opens an in-app web page through an "inurl" deep link and finds the DWebView in that page's view
 * tree. It then calls the "_dsbridge" JavaScript interface directly, with a method name and a JSON
 * argument string, the same way a page script would. Each reply is parsed as JSON. The test checks
 * three calls: copying text to the clipboard, asking whether the page runs inside the app, and
 * calling a method the bridge lacks.
 */
package com.gh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gh.common.view.dsbridge.DWebView;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * Job "the web JS API answers the calls a page makes": a web page opened from the app calls the
 * app's bridge (DWebView's "_dsbridge" interface, DefaultJsApi behind it) as dsbridge pages do.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultJsApiTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pageCallsAreAnsweredByTheApp() throws Exception {
        MainActivity main = TestApp.startMain();
        assertTrue(DeepLinkRouter.handleUrl(main, "ghzhushou://inurl?url=https%3A%2F%2Fexample.org%2Fevent", "(test)"));
        WebActivity web = TestApp.next(main, WebActivity.class);
        // The web view is found by walking the decor view, so the test does not depend on a view
        // id.
        DWebView view = find(web.getWindow().getDecorView());
        assertNotNull(view);

        // A page's "copy" button: the text lands on the clipboard.
        JSONObject copied = call(view, "copyText", "{\"data\":\"invite code 42\"}");
        // A code of 0 means the bridge handled the call.
        assertEquals(0, copied.getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A page asks whether it runs inside the app, and for a method the app does not have.
        assertEquals("true", call(view, "isGhzs", "{\"data\":\"\"}").getString("data"));
        // An unknown method comes back as a reply with code -1 rather than as an exception.
        assertEquals(-1, call(view, "noSuchMethod", "{\"data\":\"\"}").getInt("code"));
    }

    /**
     * Takes the object Robolectric recorded under "_dsbridge", looks up its public call(String,
     * String) method by reflection, invokes it and parses the returned string as JSON; the payload
     * goes in the argument's "data" field.
     */
    private static JSONObject call(DWebView view, String method, String args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible keeps the reflective invoke from failing on access checks against the
        // bridge object's class.
        call.setAccessible(true);
        return new JSONObject((String) call.invoke(bridge, method, args));
    }

    /**
     * Depth-first, pre-order search: it returns the first DWebView it meets, or null if the tree
     * holds none.
     */
    private static DWebView find(View view) {
        if (view instanceof DWebView) return (DWebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
