/*
 * Hosts the video statistics screen: it makes the window fully translucent and places one
 * VideoDataFragment, built from the launching intent's extras, into the placeholder container.
 */
package com.gh.gamecenter.video.data;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

public final class VideoDataActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setFullyTranslucentWindow(this);
        // After recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused instead of a second instance being built.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VideoDataFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new VideoDataFragment().with(getIntent().getExtras());
        }
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.placeholder, fragment, VideoDataFragment.class.getSimpleName());
        mTransaction.commitAllowingStateLoss();
    }

}
