/*
 * Builds the intent that opens AboutFragment inside NormalFragmentActivity, passing the
 * version-update flag under the key versionUpdate.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.AboutFragment;

public class AboutActivity extends NormalFragmentActivity {
    public static Intent newIntent(Context context, boolean isVersionUpdatedForCheck) {
        Bundle args = new Bundle();
        args.putBoolean("versionUpdate", isVersionUpdatedForCheck);
        return createIntentWithBundle(context, AboutActivity.class, AboutFragment.class, args);
    }
}
