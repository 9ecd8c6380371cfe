/*
 * Builds the intent for the region picker, which hosts RegionWrapperFragment with no arguments and
 * needs no input from the caller.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.fenrovio.assistant.fragment.user.RegionWrapperFragment;

/**
 * Picks the user's region (country, then province and city) in RegionWrapperFragment.
 */
public class UserRegionActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context) {
        return createIntent(context, UserRegionActivity.class, RegionWrapperFragment.class);
    }
}
