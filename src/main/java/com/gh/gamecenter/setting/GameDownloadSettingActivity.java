/*
 * Hosts GameDownloadSettingFragment in the shared fragment container activity under the
 * game-download settings title. Callers build its launch Intent through the static getIntent or
 * through the Companion.
 */
package com.gh.gamecenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

public final class GameDownloadSettingActivity extends NormalFragmentActivity {
    public static final GameDownloadSettingActivity.Companion Companion = new GameDownloadSettingActivity.Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNavigationTitle(R.string.setting_game_download);
    }

    public static final Intent getIntent(Context context, String entrance) {
        return Companion.createIntent(context, entrance);
    }

    public static final class Companion {

        public final Intent createIntent(Context context, String entrance) {
            Bundle bundle = new Bundle();
            // The entrance string travels in the fragment's argument bundle under the key
            // "entrance", together with the host class and fragment class passed to
            // createIntentWithBundle.
            bundle.putString("entrance", entrance);
            Intent intent = createIntentWithBundle(context, GameDownloadSettingActivity.class, GameDownloadSettingFragment.class, bundle);
            return intent;
        }

        /**
         * The private constructor keeps the single static Companion the only instance.
         */
        private Companion() {
            super();
        }
    }
}
