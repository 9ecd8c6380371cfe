/*
 * Builds the intent that shows the user's profile in UserInfoFragment with no fragment arguments;
 * getIntent returns that same intent.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.fenrovio.assistant.fragment.user.UserInfoFragment;

/**
 * The user's own profile (portrait, name, region, ...), shown by UserInfoFragment.
 */
public class UserInfoActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context) {
        return createIntent(context, UserInfoActivity.class, UserInfoFragment.class);
    }

    public static Intent getIntent(Context context) {
        return createIntent(context);
    }
}
