/*
 * Hosts BackgroundPreviewFragment and gives it this activity's intent extras as its arguments. The
 * launcher stores the local image path under "local_path" and, when an entity is given, the entity
 * under its class's simple name. onCreate reuses a fragment already registered under that tag if
 * one exists, otherwise creates one, then places it into the placeholder container.
 */
package com.gh.gamecenter.personalhome.background;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.ghyx.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundPreviewActivity extends BaseActivity {
    public static final BackgroundPreviewLauncher Companion = new BackgroundPreviewLauncher(null);

    public static Intent newIntent(Context context, String localPath, BackgroundImageEntity backgroundImageEntity) {
        return Companion.newIntent(context, localPath, backgroundImageEntity);
    }

    public static final class BackgroundPreviewLauncher {
        private BackgroundPreviewLauncher() {
        }

        public final Intent newIntent(Context context, String localPath, BackgroundImageEntity backgroundImageEntity) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(localPath, "localPath");
            Intent intent = new Intent(context, BackgroundPreviewActivity.class);
            intent.putExtra("local_path", localPath);
            // A null entity is simply left out, so the fragment sees no entity key; the crop flow
            // passes null for a locally cropped picture.
            if (backgroundImageEntity != null) {
                intent.putExtra(BackgroundImageEntity.class.getSimpleName(), backgroundImageEntity);
            }
            return intent;
        }

        public BackgroundPreviewLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the R.id.placeholder container that the fragment is placed into.
        return R.layout.activity_amway;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.adaptDensity(this);
        // The tag lookup finds a fragment the fragment manager has restored after recreation, so
        // it is reused instead of a second copy being built from the extras.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackgroundPreviewFragment.class.getSimpleName());
        if (fragment == null) {
            BackgroundPreviewFragment backgroundPreviewFragment = new BackgroundPreviewFragment();
            Intrinsics.checkNotNullExpressionValue(getIntent(), "intent");
            fragment = backgroundPreviewFragment.with(getIntent().getExtras());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing under the same tag keeps the lookup above working the next time the activity
        // is recreated.
        transaction.replace(R.id.placeholder, fragment, BackgroundPreviewFragment.class.getSimpleName());
        transaction.commit();
    }
}
