/*
 * Hosts AskSubjectFragment. createIntent packs the community, column id and merged entrance into
 * the fragment's arguments under the keys the fragment reads.
 */
package com.gh.gamecenter.qa.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.CommunityEntity;

public class CommunitySubjectActivity extends NormalFragmentActivity {
    public static Intent createIntent(Context context, CommunityEntity se,String columnId,String entrance, String path) {
        Bundle bundle = new Bundle();
        // The path is merged into the entrance, so the fragment receives one combined string.
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
        bundle.putString("column_id",columnId);
        bundle.putParcelable("communityData", se);
        return createIntentWithBundle(context, CommunitySubjectActivity.class, AskSubjectFragment.class, bundle);
    }

    @Override
    protected Intent getFragmentIntent() {
        // Builds an intent with only the activity and fragment classes, without the community or
        // column extras.
        return createIntent(this, CommunitySubjectActivity.class,
                AskSubjectFragment.class);

    }
}
