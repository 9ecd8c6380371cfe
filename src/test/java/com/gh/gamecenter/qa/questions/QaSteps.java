/*
 * Static steps shared by the Q&A Robolectric tests. They search a view tree depth first for texts
 * and views, click by text, filter the requests an ApiServer logged, drive the editor's WebView
 * bridge and client, and run the main looper. Most steps end by idling the main looper so posted
 * work has run before the caller asserts. waitForText polls with both looper time and wall-clock
 * sleeps, because server answers arrive on other threads. The class cannot be instantiated and
 * keeps no state of its own; freshThrottle resets a static field in the app.
 */
package com.gh.gamecenter.qa.questions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.ScreenCheck;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** Shared steps of the Q&A tests. */
public final class QaSteps {

    /**
     * Directory of the question answers, passed to TestApp.server together with the login data.
     */
    public static final String DATA = "src/test/resources/api/questions";

    private QaSteps() {
    }

    /** Prints a view tree (for finding out what a screen shows when a test fails). */
    public static void dump(View v, String ind) {
        // A view without an id (View.NO_ID, -1) prints no name.
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " " + id
                + (v.getVisibility() != View.VISIBLE ? " [hidden]" : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            // The id's resource entry name; an id that has no entry falls back to its number.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    public static void printRequests(ApiServer server) {
        for (ApiServer.Request r : server.requests()) {
            System.out.println("DBG " + r.method + " " + r.path + "?" + r.query + " " + r.body);
        }
    }

    /** The requests of one method whose path ends with the given suffix. */
    public static List<ApiServer.Request> requests(ApiServer server, String method, String pathSuffix) {
        List<ApiServer.Request> found = new ArrayList<>();
        for (ApiServer.Request r : server.requests()) {
            // Matching by suffix means the API prefix can be left out: "/images" matches
            // "/v5d0d0/images". The query string is held apart and never matched. No match gives
            // an empty list.
            if (r.method.equals(method) && r.path.endsWith(pathSuffix)) {
                found.add(r);
            }
        }
        return found;
    }

    /** All texts of the TextViews under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Depth first, each parent before its children, and regardless of visibility, so hidden
        // views' texts are included.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Types into a rich editor as its page does: the page reports each change of its content
     * through the RichEditorBridge script object.
     */
    public static void typeInEditor(WebView editor, String html) throws Exception {
        // The page's script object registered as RichEditorBridge; if the editor has not added it,
        // the assertion fails.
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        assertNotNull("no editor bridge", bridge);
        // Looked up and called by reflection. The second argument is the plain text: the HTML
        // without tags, trimmed, so "<p>Hi</p>" gives "Hi".
        java.lang.reflect.Method m = bridge.getClass().getMethod("onContentChange", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, html, android.text.Html.fromHtml(html).toString().trim());
        // Lets any main-thread work started by the change run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view showing the text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view with text " + text, v);
        // Walks up to the nearest clickable ancestor, since a row often takes the click rather
        // than its text. If none is clickable, the topmost view reached is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the click's posted work, such as starting an activity, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Hands the result that the finished activity set back to the one that started it. */
    public static void deliverResult(Activity caller, Activity finished, int requestCode) {
        // The first idle lets the finishing activity's work run. receiveResult then hands the
        // result code and data to the caller's onActivityResult, matching the request by the
        // finished activity's starting intent. The second idle runs what the caller posts in
        // response.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an editor tool that opens or closes a panel, and waits the panel's delay. */
    public static void tapTool(Activity a, int id) {
        a.findViewById(id).performClick();
        // 300 ms of looper time covers the panel's open or close delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The editor's tools are drawn apart, 40dp tall, an image tool with its picture. */
    public static void tools(Activity a, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = a.findViewById(ids[i]);
            // 40dp in pixels; at density 2 a tool must be at least 80 px tall.
            assertTrue(views[i] + " too small to tap", views[i].getHeight() >= 40 * a.getResources().getDisplayMetrics().density);
            // Only ImageViews must carry a drawable; other tool views pass this check.
            assertTrue(views[i] + " shows no picture", !(views[i] instanceof ImageView) || ((ImageView) views[i]).getDrawable() != null);
        }
        ScreenCheck.apart(views);
    }

    /** The editor's tools as tools() has them, each with a word of its own (in it, or under its picture) shown whole. */
    public static void editorTools(Activity a, int... ids) {
        tools(a, ids);
        java.util.Set<String> words = new java.util.HashSet<>();
        for (int id : ids) {
            View tool = a.findViewById(id);
            // For an image tool the word is looked for in its parent, where a label under the
            // picture sits; otherwise it is looked for inside the tool itself.
            TextView word = findView(tool instanceof ImageView ? (View) tool.getParent() : tool, TextView.class);
            // Set.add returns false for a repeated word, so two tools showing the same word fail.
            assertTrue(tool + " carries no word of its own", word != null && words.add(word.getText().toString()));
            ScreenCheck.whole(word);
        }
    }

    /** The first view of the given type under a view. */
    public static <T extends View> T findView(View v, Class<T> type) {
        // The view itself is returned if it matches, before its children are searched; null if
        // nothing matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = findView(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under the view shows a text that contains the given part. */
    public static boolean hasText(View v, String part) {
        for (String t : texts(v)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper, with its clock moving on (lists lay out their rows on the next
     * animation frame), until a TextView under the root shows the text; fails after 15 s, as
     * TestApp.waitFor does (the answers come on other threads, on a busy machine in seconds).
     */
    public static void waitForText(View root, String text) {
        // The 15 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15_000;
        while (!texts(root).contains(text) && System.currentTimeMillis() < end) {
            // Advances the looper clock 50 ms so frame callbacks and delayed posts run, then
            // sleeps 20 ms so other threads can deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks again after the loop so a timeout fails with the texts that were shown.
        if (!texts(root).contains(text)) {
            throw new AssertionError("no text " + text + " in " + texts(root));
        }
    }

    /** The rich editor's page has loaded (a WebView tells its client so); scripts run from then on. */
    public static void pageLoaded(WebView editor) {
        // Calls the client's onPageFinished directly with the asset URL, since Robolectric's
        // WebView loads no page.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's tap throttle starts empty, as in a new process (tests share one JVM and each
     * test's clock starts at the same time, so a tap of an earlier test would count as a repeat).
     */
    public static void freshThrottle() throws ReflectiveOperationException {
        // ActionThrottle's lastTime is read by reflection because the field is not accessible.
        java.lang.reflect.Field last = com.gh.common.util.ActionThrottle.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        // The receiver is null because the field is static; 0 counts as no earlier tap.
        last.set(null, 0L);
    }
}
