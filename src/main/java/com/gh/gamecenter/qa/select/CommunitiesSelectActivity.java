/*
 * Opens the community selection screen by hosting CommunitiesSelectFragment inside the shared
 * fragment activity.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.NormalFragmentActivity;

public class CommunitiesSelectActivity extends NormalFragmentActivity {
    /**
     * Callers start the screen through this intent instead of naming the fragment themselves.
     */
    public static Intent newIntent(Context context) {
        return NormalFragmentActivity.createIntent(context, CommunitiesSelectActivity.class, CommunitiesSelectFragment.class);
    }
}
