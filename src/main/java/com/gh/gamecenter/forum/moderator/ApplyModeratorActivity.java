package com.gh.gamecenter.forum.moderator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity;

/**
 * Screen that hosts ApplyModeratorFragment; the fragment reads "bbs_id" and "status" from its
 * arguments.
 */
public final class ApplyModeratorActivity extends NormalFragmentActivity {

    public static final ApplyModeratorIntentFactory factory = new ApplyModeratorIntentFactory();

    public static final class ApplyModeratorIntentFactory {
        private ApplyModeratorIntentFactory() {
        }

        public Intent createIntent(Context context, String bbsId, ApplyModeratorStatusEntity status) {
            Bundle bundle = new Bundle();
            bundle.putString("bbs_id", bbsId);
            bundle.putParcelable("status", status);
            return NormalFragmentActivity.getTargetIntent(context, ApplyModeratorActivity.class, ApplyModeratorFragment.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment brings its own toolbar: the activity's container is hidden.
        setToolbarContainerVisible(false);
    }
}
