/*
 * Launch helper for an activity that only wraps SelectPortraitFragment; the intent carries no
 * arguments, so the fragment starts with nothing preset.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.fenrovio.assistant.fragment.user.SelectPortraitFragment;

/**
 * 更换用户头像
 */

public class SelectUserIconActivity extends NormalFragmentActivity {
    public static Intent createIntent(Context context) {
        return NormalFragmentActivity.createIntent(context, SelectUserIconActivity.class,
                SelectPortraitFragment.class);
    }
}
