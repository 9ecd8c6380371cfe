/*
 * Builds the intent that opens MyConcernFragment in NormalFragmentActivity, passing the caller's
 * entrance in the argument bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.myconcern.MyConcernFragment;

public class ConcernActivity extends NormalFragmentActivity {
    public static Intent newIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return createIntentWithBundle(context, ConcernActivity.class, MyConcernFragment.class, bundle);
    }
}
