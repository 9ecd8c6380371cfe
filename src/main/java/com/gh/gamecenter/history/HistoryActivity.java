/*
 * Hosts BrowsingHistoryFragment inside NormalFragmentActivity. Callers build the launch Intent
 * through the static factory, whose private constructor means only this class can create it.
 */
package com.gh.gamecenter.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public final class HistoryActivity extends NormalFragmentActivity {
    public static final HistoryIntentFactory factory;

    static {
        factory = new HistoryIntentFactory();
    }

    public static final class HistoryIntentFactory {
        private HistoryIntentFactory() {
        }

        public final Intent createIntent(final Context context, final String entrance) {
            final Bundle bundle = new Bundle();
            // The entrance value is stored under "entrance" in the bundle given to
            // createIntentWithBundle, together with the host class and the fragment class.
            bundle.putString("entrance", entrance);
            final Intent intentWithBundle = NormalFragmentActivity.createIntentWithBundle(context, HistoryActivity.class, BrowsingHistoryFragment.class, bundle);
            return intentWithBundle;
        }
    }
}
