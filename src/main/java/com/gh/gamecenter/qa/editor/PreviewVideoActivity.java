/*
 * Shows a PreviewVideoFragment full screen, with the launcher's intent extras as its arguments. If
 * a fragment with that class's simple name is already registered, as it is after recreation, it is
 * reused instead of a new one being built. The launcher puts the picked items into the intent for
 * the fragment to read.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public final class PreviewVideoActivity extends BaseActivity {
    /**
     * The launcher's constructor is private, so this is the only instance.
     */
    public static final PreviewLauncher Companion = new PreviewLauncher();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Immersive mode is applied before the fragment is attached.
        DensityUtils.applyImmersive(this);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PreviewVideoFragment.class.getSimpleName());
        if (fragment == null) {
            BaseFragment<Object> previewVideoFragment = new PreviewVideoFragment();
            Intent intent = getIntent();
            // A new fragment is built only when none is found, using the intent's extras,
            // including "video_list".
            fragment = previewVideoFragment.with(intent.getExtras());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses the same tag as the lookup above, so the next recreation finds this fragment.
        transaction.replace(R.id.placeholder, fragment, PreviewVideoFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    public static final class PreviewLauncher {

        private PreviewLauncher() {
        }

        /**
         * The list is put as a Parcelable list extra under "video_list" for the fragment to read.
         */
        public final Intent createIntent(Context context, ArrayList<Item> videos) {
            Intent intent = new Intent(context, PreviewVideoActivity.class);
            intent.putParcelableArrayListExtra("video_list", videos);
            return intent;
        }
    }
}
