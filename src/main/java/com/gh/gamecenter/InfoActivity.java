package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;

import com.gh.gamecenter.info.UserManager;

public class InfoActivity extends NormalFragmentActivity {
    /**
     * Hosts UserManager as the fragment, with no extras.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, InfoActivity.class, UserManager.class);
    }
}
