/*
 * Hosts the amway screen in one container: after making the status bar transparent it reuses the
 * fragment already registered under AmwayFragment's simple class name, or creates one given the
 * launching intent's extras, and puts it into R.id.placeholder under that same tag.
 */
package com.gh.gamecenter.amway;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

import kotlin.jvm.internal.Intrinsics;

public final class AmwayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DensityUtils.setStatusBarTransparent(this);
        // A fragment found here, such as one restored with the activity, is reused and keeps its
        // own arguments instead of getting the current intent's extras.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                AmwayFragment.class.getSimpleName());
        if (fragment == null) {
            BaseFragment amwayFragment = new AmwayFragment();
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            fragment = amwayFragment.with(intent.getExtras());
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.placeholder, fragment, AmwayFragment.class.getSimpleName());
        ft.commit();
    }

}
