/*
 * Builds the intent that hosts the my-Q&A tab wrapper fragment inside the generic fragment
 * activity. A fixed entrance label goes under the "entrance" key, which the wrapper reads back.
 */
package com.gh.gamecenter.qa.myqa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public class MyAskActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", "(我的光环)+(我的问答)");
        return createIntentWithBundle(context, MyAskActivity.class, MyAskWrapperFragment.class, bundle);
    }
}
