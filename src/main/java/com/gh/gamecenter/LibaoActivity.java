/*
 * Builds an intent that hosts LibaoFragment in this activity with only an "entrance" argument,
 * through createIntentWithBundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.libao.LibaoFragment;

@Deprecated
public class LibaoActivity extends NormalFragmentActivity {

    public static Intent createIntentWithEntrance(Context context, String entrance) {
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        return createIntentWithBundle(context, LibaoActivity.class, LibaoFragment.class, args);
    }
}
