/*
 * Hosts EnergyHouseFragment full screen with transparent bars and no toolbar, and builds launch
 * intents that may carry a category id.
 */
package com.gh.gamecenter.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;


public final class EnergyHouseActivity extends NormalFragmentActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarContainerVisible(false);
        DensityUtils.setTransparentBars(this);
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final Intent intentFor(Context context) {
            return this.intentWithCategory(context, null);
        }

        /**
         * With a null category the intent has no bundle, so the fragment gets no category_id.
         * Otherwise the id travels under category_id.
         */
        public final Intent intentWithCategory(Context context, String categoryId) {
            if (categoryId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("category_id", categoryId);
                return NormalFragmentActivity.createIntentWithBundle(
                        context,
                        EnergyHouseActivity.class,
                        EnergyHouseFragment.class,
                        bundle);
            } else {
                return NormalFragmentActivity.createIntent(
                        context,
                        EnergyHouseActivity.class,
                        EnergyHouseFragment.class);
            }
        }
    }
}
