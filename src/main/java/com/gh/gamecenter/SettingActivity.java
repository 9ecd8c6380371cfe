/*
 * Builds the launch intent for a deprecated wrapper around SettingsFragment, passing the entrance
 * and whether a new version is available as fragment arguments.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.SettingsFragment;

/**
 * 设置页面
 */
@Deprecated
public class SettingActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context, boolean isNew, String entrance) {
        Bundle argument = new Bundle();
        argument.putString("entrance", entrance);
        // isNew is stored under "versionUpdate", which is the key the fragment has to read.
        argument.putBoolean("versionUpdate", isNew);
        return NormalFragmentActivity.createIntentWithBundle(context, SettingActivity.class, SettingsFragment.class, argument);
    }
}
