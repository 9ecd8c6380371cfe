/*
 * Hosts VideoDraftFragment inside the generic fragment activity and sets the screen title. Callers
 * get the launch intent from the static companion's newIntent.
 */
package com.gh.gamecenter.video.videomanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public final class VideoDraftActivity extends NormalFragmentActivity {

    public static final Companion companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("视频草稿");
    }

    public static final class Companion {

        private Companion() {
        }

        public final Intent newIntent(Context context) {
            // The helper packs this activity class and the fragment class it should host into one
            // intent.
            Intent intent = NormalFragmentActivity.createIntent(context, VideoDraftActivity.class, VideoDraftFragment.class);
            return intent;
        }
    }
}
