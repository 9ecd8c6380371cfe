/*
 * Opens the server and test list screen as a fragment host with a download menu. Its companion
 * builds an intent that carries a column id, a title and an entrance string for
 * GameServersFragment2.
 */
package com.gh.gamecenter.servers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

public final class GameServerTestActivity extends NormalFragmentActivity {
    /**
     * Single shared factory instance; the private constructor keeps it the only one.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Packs the arguments under the keys "test_column_id", "title" and "entrance", which the
         * hosted fragment must read with the same keys.
         */
        public final Intent newIntent(Context context, String id, String title, String entrance) {
            Bundle bundle = new Bundle();
            bundle.putString("test_column_id", id);
            bundle.putString("title", title);
            bundle.putString("entrance", entrance);
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, GameServerTestActivity.class, GameServersFragment2.class, bundle);
            return intent;
        }
    }

    @Override
    protected Intent getFragmentIntent() {
        // Builds an intent for the same fragment without a bundle.
        Intent intent = NormalFragmentActivity.createIntent(this, GameServerTestActivity.class, GameServersFragment2.class);
        return intent;
    }

    @Override
    protected boolean isDownloadMenuEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the download menu after the base activity has finished setting up.
        inflateMenu(R.menu.menu_download);
    }
}
