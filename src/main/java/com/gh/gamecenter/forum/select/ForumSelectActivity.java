/*
 * Hosts ForumSelectFragment inside the shared fragment activity: getIntent builds a launch intent
 * naming both classes, and onCreate sets the navigation title after the base setup.
 */
package com.gh.gamecenter.forum.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public final class ForumSelectActivity extends NormalFragmentActivity {

    /**
     * Opens the forum picker (ForumSelectFragment) in this activity.
     */
    public static Intent getIntent(Context context) {
        return getTargetIntent(context, ForumSelectActivity.class, ForumSelectFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("选择论坛");
    }
}
