/*
 * Hosts VideoSettingFragment in the shared fragment container activity under the video settings
 * title. The static getIntent delegates to the Companion to build the launch Intent.
 */
package com.gh.gamecenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

public final class VideoSettingActivity extends NormalFragmentActivity {
    public static final VideoSettingActivity.Companion Companion = new VideoSettingActivity.Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNavigationTitle(R.string.setting_video);
    }

    public static final Intent getIntent(Context context, String entrance) {
        return Companion.createIntent(context, entrance);
    }

    public static final class Companion {

        public final Intent createIntent(Context context, String entrance) {
            Bundle bundle = new Bundle();
            // Puts the entrance under the key "entrance" in the bundle given to
            // createIntentWithBundle, along with this activity and its fragment class.
            bundle.putString("entrance", entrance);
            Intent intent = createIntentWithBundle(context, VideoSettingActivity.class, VideoSettingFragment.class, bundle);
            return intent;
        }

        private Companion() {
            super();
        }
    }
}
