/*
 * Builds an intent that opens ConcernFragment in NormalFragmentActivity with no arguments.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.info.ConcernFragment;

public class ConcernInfoActivity extends NormalFragmentActivity {

    public static Intent newIntent(Context context) {
        return createIntent(context, ConcernInfoActivity.class, ConcernFragment.class);
    }
}
