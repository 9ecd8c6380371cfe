/*
 * Test steps that drive the app's own phone login from the main screen. openLogin sets up Wi-Fi
 * and a task list with the main screen on top, then asks LoginUtils to require a login and returns
 * the LoginActivity that opens. submitPhoneLogin fills in the number, ticks the terms, asks for a
 * code, waits for the code button's countdown state, types the code and submits. logIn chains both
 * steps and waits until user u1001 is logged in and the login screen is finishing. Every tap is
 * followed by an idle of the main looper.
 */
package com.gh.gamecenter.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

/**
 * Logs in through the app's own phone login (LoginActivity / LoginFragment / LoginManager) against
 * the stand-in server. Start the server with the folder {@link #DATA} among its folders: it answers
 * the code request (login/mobile?step=1), the login (step=2, the tokens) and tokens:validate (the
 * user "u1001", "Halo Tester").
 */
public final class LoginSteps {

    /**
     * Folder of answers to pass to TestApp.server, as LoginRulesTest does.
     */
    public static final String DATA = "src/test/resources/api/login";
    /**
     * The user id the DATA answers log in; logIn waits for UserManager to report it.
     */
    public static final String USER_ID = "u1001";

    private LoginSteps() {
    }

    /** The app's session singletons start empty, as in a new process: TestApp's one reset. */
    public static void freshSession() throws ReflectiveOperationException {
        TestApp.freshProcess();
    }

    /** The device is on Wi-Fi (no mobile data), so "log in" opens the phone login screen, not the operator's one-click login. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is Wi-Fi, connected and available; no mobile network is set.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The system's task list shows the main screen on top (what ActivityJumpUtils checks before it opens a screen directly). */
    public static void mainOnTop(MainActivity main) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        task.baseActivity = task.topActivity;
        // A single task, whose top and base are both MainActivity, replaces the shadow's task
        // list.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Opens the login screen the way a "log in" entry of the app does it, from the main screen. */
    public static LoginActivity openLogin(MainActivity main) {
        // Set for the whole JVM, not just this test, and before the login screen's activity is
        // created.
        System.setProperty("robolectric.createActivityContexts", "true");
        onWifi();
        mainOnTop(main);
        // onWifi and mainOnTop must come first, since the screen this call opens depends on the
        // network and on the task on top.
        LoginUtils.requireLoginAndNavigate(main, "test", null);
        return TestApp.next(main, LoginActivity.class);
    }

    /** Fills the phone form, asks for the code, agrees to the terms and taps "log in". */
    public static void submitPhoneLogin(Activity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        // The terms box is ticked before the code is asked for; without it the code button only
        // shows the terms toast.
        click(login, R.id.checkIv);
        click(login, R.id.login_captcha);
        // Waits until the code button is disabled and its text ends in "s", the form's state after
        // a code request; only then is the code typed.
        TestApp.waitFor(() -> !login.findViewById(R.id.login_captcha).isEnabled()
                && ((android.widget.TextView) login.findViewById(R.id.login_captcha)).getText().toString().endsWith("s"));
        ((EditText) login.findViewById(R.id.login_pass_et)).setText(code);
        click(login, R.id.login_phone_btn);
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing takes one more tap only after that). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The whole login from the main screen: after it the user "u1001" is logged in. */
    public static void logIn(MainActivity main) {
        LoginActivity login = openLogin(main);
        submitPhoneLogin(login, "13800138000", "123456");
        // All three must hold together: logged in, the login screen finishing, and the user id
        // from the login data.
        TestApp.waitFor(() -> LoginUtils.isLoggedIn() && login.isFinishing()
                && USER_ID.equals(com.gh.gamecenter.user.UserManager.getInstance().getUserId()));
        // A final idle lets work posted by the finishing login screen run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginUtils.isLoggedIn());
    }
}
