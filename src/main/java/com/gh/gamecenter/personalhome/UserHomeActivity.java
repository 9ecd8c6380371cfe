/*
 * Opens a user's home page as a UserHomeFragment hosted in the shared fragment activity. Callers
 * build the Intent with getIntent or Companion.createIntent, which put the user id, the merged
 * entrance and the path into the fragment's arguments. getBusinessId reads that user id back from
 * the current fragment.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserHomeActivity extends NormalFragmentActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point for Java callers; it only delegates to Companion.createIntent.
     */
    public static Intent getIntent(Context context, String userId, String entrance, String path) {
        return Companion.createIntent(context, userId, entrance, path);
    }

    public UserHomeActivity() {
    }

    @Override
    protected Intent getFragmentIntent() {
        // This intent carries no argument bundle, unlike the one built by createIntent.
        Intent intent = NormalFragmentActivity.getTargetIntent(this, UserHomeActivity.class, UserHomeFragment.class);
        Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(this, Us…HomeFragment::class.java)");
        return intent;
    }

    @Override
    public Pair<String, String> getBusinessId() {
        Fragment targetFragment = this.getCurrentFragment();
        Intrinsics.checkNotNullExpressionValue(targetFragment, "targetFragment");
        Bundle arguments = targetFragment.getArguments();
        String userId = null;
        if (arguments != null) {
            userId = arguments.getString("user_id");
        }

        String businessId = userId;
        if (userId == null) {
            businessId = "";
        }

        Intrinsics.checkNotNullExpressionValue(businessId, "targetFragment.arguments…eUtils.KEY_USER_ID) ?: \"\"");
        return new Pair(businessId, "");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the activity's toolbar container (the page brings its own) and makes the status
        // bar transparent after the base setup has run.
        this.setToolbarContainerVisible(false);
        DensityUtils.setStatusBarColor(this, R.color.transparent, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, String userId, String entrance, String path) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Bundle bundle = new Bundle();
            // The user_id key here is the one getBusinessId reads back. Only context and userId
            // are checked for null; entrance and path are not.
            bundle.putString("user_id", userId);
            // The entrance is stored already merged with the path, and the path is also stored on
            // its own under "path".
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);
            Intent intent = NormalFragmentActivity.getTargetIntent(context, UserHomeActivity.class, UserHomeFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }
    }
}
