/*
 * Builds the launch intent for a screen that hosts FollowersOrFansFragment, putting the user id, a
 * merged entrance string and this class's name into the fragment's arguments. The static
 * createIntent forwards to the Companion singleton created in a static field.
 */
package com.gh.gamecenter.personalhome.followers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.personalhome.FollowersOrFansFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FollowersActivity extends NormalFragmentActivity {
    public static final Companion Companion = new Companion(null);

    public static Intent createIntent(Context context, String userId, String entrance, String path) {
        return Companion.createIntent(context, userId, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Same bundle as FansActivity's except that PAGE_SOURCE holds this class's name, which is
         * the only key separating the two screens that share this fragment.
         */
        public final Intent createIntent(Context context, String userId, String entrance, String path) {
            final Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("PAGE_SOURCE", FollowersActivity.class.getName());
            Intent intent = NormalFragmentActivity.getTargetIntent(context, FollowersActivity.class, FollowersOrFansFragment.class, bundle);
            return intent;
        }

        /**
         * Used by the static field initializer with a null marker; it only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
