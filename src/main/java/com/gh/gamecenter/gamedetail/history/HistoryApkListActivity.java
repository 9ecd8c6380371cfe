/*
 * Launches the history-apk list screen: the generic fragment-host activity shows
 * HistoryApkListFragment under the history apk title. Navigator is the entry point that packs the
 * game into the launch intent, under the keys "gameId" and "game" that the fragment reads back to
 * build its view model.
 */
package com.gh.gamecenter.gamedetail.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryApkListActivity extends NormalFragmentActivity {
    public static final Navigator navigator = new Navigator(null);

    @Override
    protected Intent getFragmentIntent() {
        // Builds an intent with no argument bundle, so a fragment created from it finds no game id
        // and no game.
        Intent createIntent = NormalFragmentActivity.createIntent(this, HistoryApkListActivity.class, HistoryApkListFragment.class);
        Intrinsics.checkNotNullExpressionValue(createIntent, "getTargetIntent(this, Hi…ListFragment::class.java)");
        return createIntent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setNavigationTitle(R.string.title_history_apk);
    }

    public static final class Navigator {
        private Navigator() {
        }

        /**
         * The marker argument is ignored; this public constructor only reaches the private one.
         */
        public Navigator(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, GameEntity gameEntity, String entrance, String path) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(gameEntity, "gameEntity");
            Intrinsics.checkNotNullParameter(entrance, "entrance");
            Intrinsics.checkNotNullParameter(path, "path");
            Bundle bundle = new Bundle();
            // Entrance and path are merged into one string stored under the single "entrance" key.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("gameId", gameEntity.getId());
            bundle.putParcelable("game", gameEntity);
            Intent createIntentWithBundle = NormalFragmentActivity.createIntentWithBundle(context, HistoryApkListActivity.class, HistoryApkListFragment.class, bundle);
            Intrinsics.checkNotNullExpressionValue(createIntentWithBundle, "getTargetIntent(context,…ment::class.java, bundle)");
            return createIntentWithBundle;
        }
    }
}
