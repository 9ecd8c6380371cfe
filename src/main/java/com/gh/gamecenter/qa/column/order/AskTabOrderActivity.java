/*
 * Screen host that opens the tag-ordering fragment inside the shared single-fragment activity.
 */
package com.gh.gamecenter.qa.column.order;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.NormalFragmentActivity;

public class AskTabOrderActivity extends NormalFragmentActivity {

    public static Intent newIntent(Context context) {
        return NormalFragmentActivity.createIntent(context, AskTabOrderActivity.class, AskTabOrderFragment.class);
    }
}
