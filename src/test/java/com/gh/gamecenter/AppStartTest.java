package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.dialog.PrivacyProtocolDialog;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import standin.ApiServer;

/**
 * The app's start as a brand-new user meets it: the intro consent, the privacy policy from the
 * (stand-in) server, the permissions, then the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Items in the video tab's lists (RecyclerViews with the id recyclerview). */
    static int videoCount(View view) {
        int count = view instanceof RecyclerView && view.getId() == R.id.recyclerview && view.isShown()
                && ((RecyclerView) view).getAdapter() != null ? ((RecyclerView) view).getAdapter().getItemCount() : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += videoCount(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void brandNewUserAgreesAndReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment intro = (DialogFragment) splash.get().getSupportFragmentManager()
                .findFragmentByTag(PrivacyProtocolDialog.class.getSimpleName());
        assertNotNull(intro);
        intro.getDialog().findViewById(R.id.agreeTv).performClick();

        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.allow_button) != null);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("Privacy policy (example)", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        // title, texts, a permission row's icon and texts, and the buttons apart
        RecyclerView permissions = policy.findViewById(R.id.permissions_content);
        com.gh.gamecenter.databinding.PrivacyItemBinding permission = androidx.databinding.DataBindingUtil.getBinding(permissions.getChildAt(0));
        ScreenCheck.apart(policy.findViewById(R.id.title), policy.findViewById(R.id.top_content), permission.icon, permission.title,
                permission.description, policy.findViewById(R.id.bottom_content), policy.findViewById(R.id.disallow_button),
                policy.findViewById(R.id.allow_button));
        policy.findViewById(R.id.allow_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = TestApp.next(splash.get(), MainActivity.class);
        assertNotNull(main.findViewById(R.id.main_tab_game));
        // The tab that MainActivity opens on (the video stream) lists the server's first page.
        TestApp.waitFor(() -> videoCount(main.getWindow().getDecorView()) == 1);
        // the video's title, author and actions lie over its surface (meant), apart from each other
        TestApp.waitFor(() -> main.findViewById(R.id.videoTitleTv) != null && main.findViewById(R.id.videoTitleTv).getWidth() > 0);
        ScreenCheck.apart(main.findViewById(R.id.videoTitleTv), main.findViewById(R.id.usernameTv), main.findViewById(R.id.attentionIv),
                main.findViewById(R.id.likeIv), main.findViewById(R.id.commentContainer), main.findViewById(R.id.shareIv));
    }

    @Test
    public void theMainScreenRecreatedOnRotationLeavesNoOldInstanceBehind() {
        MainActivity main = TestApp.startMain();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = (MainActivity) com.gh.base.ActivityStack.getTopActivity();
        assertTrue(again != main);
        // below the new main screen is the screen that opened it, not its destroyed old instance
        assertTrue(com.fenvifen.utils.AppManager.getInstance().getPreviousActivity() != main);
    }
}
