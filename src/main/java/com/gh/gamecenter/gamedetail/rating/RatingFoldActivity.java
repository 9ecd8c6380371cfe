/*
 * Screen for the folded ratings of one game. createIntent packs the game, the merged entrance and
 * the FOLD_RATING location into a bundle and targets RatingFragment inside this activity, and
 * onCreate sets a fixed title.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.GameEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingFoldActivity extends NormalFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationTitle("折叠评论");
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut to the Companion builder.
     */
    public static Intent createIntent(Context context, GameEntity game, String entrance, String path) {
        return Companion.createIntent(context, game, entrance, path);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, GameEntity game, String entrance, String path) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The game is required because it is stored as a parcelable under "GameEntity".
            Intrinsics.checkNotNullParameter(game, "game");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");
            Bundle bundle = new Bundle();
            bundle.putParcelable("GameEntity", game);
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            // Stored as a Serializable, so a reader must fetch it with getSerializable and cast it
            // back to RatingType.
            bundle.putSerializable("location", RatingListViewModel.RatingType.FOLD_RATING);
            // The bundle travels with an intent that names this activity and RatingFragment.
            Intent intent = NormalFragmentActivity.createIntentWithBundle(context, RatingFoldActivity.class,
                    RatingFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(intent,
                    "getTargetIntent(context,…ment::class.java, bundle)");
            return intent;
        }

        /**
         * Ignores the marker; the only caller is the static field, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
