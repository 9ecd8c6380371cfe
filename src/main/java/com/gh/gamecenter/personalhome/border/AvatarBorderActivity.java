/*
 * Hosts a single AvatarBorderFragment in the layout's placeholder view. The launcher builds the
 * starting intent with an optional category id, and those extras reach the fragment when it is
 * first created. onCreate reuses a fragment already registered under the class-name tag or creates
 * a new one, then installs it with a replace transaction.
 */
package com.gh.gamecenter.personalhome.border;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

public final class AvatarBorderActivity extends BaseActivity {
    public static final IntentFactory launcher = new IntentFactory();

    public static final class IntentFactory {

        private IntentFactory() {}

        public final Intent createIntent(Context context, String categoryId) {
            Intent intent = new Intent(context, AvatarBorderActivity.class);
            // A null category id leaves the extra out, so the intent has no "category_id" key
            // rather than carrying a null value.
            if (categoryId != null) {
                intent.putExtra("category_id", categoryId);
            }
            return intent;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied right after super.onCreate and before the fragment is attached.
        DensityUtils.applyToActivity(this);

        // After the activity is recreated, the fragment manager may already hold the old fragment
        // under this tag; reusing it keeps its state instead of building a new one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AvatarBorderFragment.class.getSimpleName());

        if (fragment == null) {
            BaseFragment baseFragment = new AvatarBorderFragment();
            Intent intent = getIntent();
            // All intent extras, not only the category id, are handed to the new fragment through
            // with().
            fragment = baseFragment.with(intent.getExtras());
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.placeholder, fragment, AvatarBorderFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }
}
