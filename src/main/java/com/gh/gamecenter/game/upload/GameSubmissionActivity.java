/*
 * Hosts the game upload screen. getFragmentIntent pairs this activity with GameUploadFragment,
 * while the static createIntent goes through the Launcher singleton to build a launch intent whose
 * bundle carries the entrance merged with the path.
 */
package com.gh.gamecenter.game.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameSubmissionActivity extends NormalFragmentActivity {
    /**
     * A single shared Launcher. The marker constructor only delegates to the private one.
     */
    public static final GameSubmissionActivity.Launcher LAUNCHER = new GameSubmissionActivity.Launcher((DefaultConstructorMarker)null);

    @Override
    protected Intent getFragmentIntent() {
        Intent intent = NormalFragmentActivity.createIntent(this, GameSubmissionActivity.class, GameUploadFragment.class);
        Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(this, Ga…loadFragment::class.java)");
        return intent;
    }

    /**
     * All three arguments must be non-null, or buildIntent's checks throw.
     */
    public static final Intent createIntent(Context context, String entrance, String path) {
        return LAUNCHER.buildIntent(context, entrance, path);
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final Intent buildIntent(Context context, String entrance, String path) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");
            Bundle bundle = new Bundle();
            // The "entrance" key holds the single string from mergeEntranceAndPath, not the raw
            // entrance.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, GameSubmissionActivity.class, GameUploadFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }

        /**
         * The marker argument is ignored. This constructor is the public way to create a Launcher.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

    }
}
