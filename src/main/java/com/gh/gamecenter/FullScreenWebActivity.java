/*
 * Shows one WebFragment full screen under a translucent status bar and passes back presses to it.
 * onCreate reuses a fragment already registered under the webFragment tag, as after recreation, or
 * else makes one from the intent extras. It then places that fragment in the placeholder. Launcher
 * builds those extras.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.WebFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenWebActivity extends BaseActivity {

    public static final Launcher launcher = new Launcher();

    private WebFragment webFragment;

    @Override
    protected boolean handleBackPressed() {
        // After onCreate has run, webFragment is set, so its onBackPressed result decides; the
        // base handling runs only before that.
        return webFragment != null ? webFragment.onBackPressed() : super.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setStatusBarTranslucent(this);
        Fragment f = getSupportFragmentManager().findFragmentByTag("webFragment");
        WebFragment fragment =
                f instanceof WebFragment ? (WebFragment) f : null;
        // A fragment restored by the manager keeps its own arguments; only a newly made one
        // receives the current intent extras.
        if (null == fragment) {
            fragment = new WebFragment();
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            fragment.with(intent.getExtras());
        }
        webFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WebFragment attachedFragment = this.webFragment;
        Intrinsics.checkNotNull(attachedFragment);
        transaction.replace(R.id.placeholder, attachedFragment, "webFragment");
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final Intent createIntent(Context context,
                                         String url,
                                         boolean leaveWebPageToHandleBackPressed) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");

            Intent intent = new Intent(context, FullScreenWebActivity.class);
            intent.putExtra("url", url);
            // The key is spelled handel as it stands, and the fragment side must read the same
            // spelling.
            intent.putExtra("leave_web_page_to_handel_back_pressed", leaveWebPageToHandleBackPressed);
            return intent;
        }


    }


}
