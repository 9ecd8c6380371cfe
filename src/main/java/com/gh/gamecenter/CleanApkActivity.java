/*
 * Builds intents that open ApkCleanerFragment with is_choose_apk set; newIntent passes false, and
 * a null Boolean passed to newIntentWithChoice throws NullPointerException when unboxed.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.ApkCleanerFragment;

public class CleanApkActivity extends NormalFragmentActivity {

    public static Intent newIntent(Context context) {
        return newIntentWithChoice(context, false);
    }

    public static Intent newIntentWithChoice(Context context,  Boolean isChooseApk) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose_apk",isChooseApk);
        return createIntentWithBundle(context, CleanApkActivity.class, ApkCleanerFragment.class, bundle);
    }
}
