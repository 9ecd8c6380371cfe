/*
 * Shows a list of games inside a single GameSkipFragment. Callers build the launch Intent with
 * newIntent, which stores the games as a parcelable list under GameEntity's class name. onCreate
 * hands all Intent extras to the fragment and sets a transparent status bar.
 */
package com.gh.gamecenter.home.skip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public final class PackageSkipActivity extends BaseActivity {
    public static final PackageSkipActivity.PackageSkipIntentFactory factory;

    static {
        factory = new PackageSkipActivity.PackageSkipIntentFactory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking up the tag first reuses a fragment the FragmentManager restored after
        // recreation, instead of adding a second one; a new fragment is built only when none is
        // found.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(GameSkipFragment.class.getSimpleName());
        if (fragment == null) {
            BaseFragment<Object> skipFragment = new GameSkipFragment();
            Intent intent = this.getIntent();
            fragment = skipFragment.with(intent.getExtras());
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.placeholder, fragment, GameSkipFragment.class.getSimpleName());
        // Allowing state loss keeps the replace from being rejected if the activity's state has
        // already been saved.
        transaction.commitAllowingStateLoss();
        DensityUtils.setStatusBarColor(this, R.color.transparent, true);
    }

    public static final Intent newIntent(Context context, List<GameEntity> list) {
        return factory.createIntent(context, list);
    }

    public static final class PackageSkipIntentFactory {
        private PackageSkipIntentFactory() {
        }

        public final Intent createIntent(Context context, List<GameEntity> games) {
            Intent intent = new Intent(context, PackageSkipActivity.class);
            // The list is copied into an ArrayList because this extra requires one; passing a null
            // list throws here.
            intent.putParcelableArrayListExtra(GameEntity.class.getName(), new ArrayList<>(games));
            return intent;
        }
    }
}
