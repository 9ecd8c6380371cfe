/*
 * Builds the intent that opens CollectionFragment in NormalFragmentActivity, with the caller's
 * entrance in the argument bundle.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.collection.CollectionFragment;

public class CollectionActivity extends NormalFragmentActivity  {

    public static Intent newIntent(Context context, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        return createIntentWithBundle(context, CollectionActivity.class, CollectionFragment.class, bundle);
    }
}
