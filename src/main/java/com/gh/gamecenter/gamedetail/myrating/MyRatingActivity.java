/*
 * Screen that lists the current user's game ratings. Callers get a launch intent from getIntent,
 * which builds a bundle and targets MyRatingFragment inside this activity, and onCreate sets the
 * navigation title.
 */
package com.gh.gamecenter.gamedetail.myrating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyRatingActivity extends NormalFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationTitle(R.string.title_my_game_rating);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that forwards to the shared Companion instance.
     */
    public static Intent getIntent(Context context, String entrance, String path) {
        return Companion.createIntent(context, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String entrance, String path) {
            // Each of the three arguments must be non-null, or this throws before the intent is
            // built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");
            Bundle bundle = new Bundle();
            // The entrance and path are merged into one string and stored under the "entrance"
            // key.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, MyRatingActivity.class,
                    MyRatingFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent,
                    "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static field passes
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
