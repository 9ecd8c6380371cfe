package com.gh.gamecenter.forum.moderator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

/**
 * Screen that hosts ModeratorListFragment, the members of one forum; the fragment reads "bbs_id",
 * "name" and "type" from its arguments.
 */
public final class ModeratorListActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context, String bbsId, String name, String type, String entrance, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("bbs_id", bbsId);
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("entrance", entrance);
        bundle.putString("path", path);
        return NormalFragmentActivity.getTargetIntent(context, ModeratorListActivity.class, ModeratorListFragment.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment brings its own toolbar: the activity's container is hidden.
        setToolbarContainerVisible(false);
    }
}
