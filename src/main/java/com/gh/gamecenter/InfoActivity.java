package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.info.InfoWrapperFragment;

public class InfoActivity extends NormalFragmentActivity {
    /**
     * Hosts InfoWrapperFragment, the info centre tabs, with no extras.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, InfoActivity.class, InfoWrapperFragment.class);
    }
}
