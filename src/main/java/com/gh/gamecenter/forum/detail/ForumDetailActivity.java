/*
 * Hosts a single ForumDetailFragment in the placeholder container. It reuses a fragment the
 * fragment manager already holds under the class's simple name, or else builds a new one from the
 * intent extras. The companion builds the launching intent with "bbs_id" and "entrance" extras,
 * and getBusinessId reads the first back. Back presses go to the fragment first.
 */
package com.gh.gamecenter.forum.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForumDetailActivity extends BaseActivity {

    /**
     * Shared instance built through the marker constructor; the static createIntent and getIntent
     * both forward to it.
     */
    public static final Companion Companion = new Companion(null);

    private Fragment currentFragment;

    @Override
    public Pair<String, String> getBusinessId() {
        // The pair is the bbs id, or "" when the extra is missing, followed by an empty string.
        String bbsId = getIntent().getStringExtra("bbs_id");
        if (bbsId == null) {
            bbsId = "";
        }
        return new Pair<>(bbsId, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected boolean preventRecreateFragmentByFragmentManager() {
        return true;
    }


    @Override
    protected boolean handleBackPressed() {
        // When the current fragment is ForumDetailFragment, its answer is final; for any other
        // fragment the base handling decides.
        Fragment fragment = currentFragment;
        if (fragment instanceof ForumDetailFragment) {
            return ((ForumDetailFragment) fragment).onBackPressed();
        }
        return super.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.adaptDensity(this);
        String fragmentClassName =
                ForumDetailFragment.class.getSimpleName();
        // A fragment already registered under this tag is reused, for example after the activity
        // is recreated; otherwise a new one receives all the intent extras.
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(fragmentClassName);
        if (fragment == null) {
            fragment = new ForumDetailFragment().with(getIntent().getExtras());
        }
        currentFragment = fragment;
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.placeholder,
                currentFragment,
                fragmentClassName);
        // commitAllowingStateLoss does not throw if the activity has already saved its state.
        transaction.commitAllowingStateLoss();
    }

    public static Intent createIntent(Context context, String bbsId, String entrance) {
        return Companion.createIntent(context, bbsId, entrance);
    }

    public static Intent getIntent(Context context, String bbsId, String entrance) {
        return Companion.createIntent(context, bbsId, entrance);
    }

    public static final class Companion {

        private Companion() {
        }

        public final Intent createIntent(Context context, String bbsId, String entrance) {
            Intent intent = new Intent(context, ForumDetailActivity.class);
            // The same "bbs_id" key is read back by getBusinessId.
            intent.putExtra("bbs_id", bbsId);
            intent.putExtra("entrance", entrance);
            return intent;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
