/*
 * Builds launch intents for the news list of one game. getIntent packs the game name, id and
 * entrance into a Bundle that createIntentWithBundle hands to GameNewsSearchFragment as its
 * arguments, and newIntent returns that same intent.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.game.GameNewsSearchFragment;

/**
 * A game's news and strategy list (GameNewsSearchFragment). The fragment reads "gameName",
 * "gameId" and "entrance" from its arguments; when the activity is started by a "to" bundle
 * without a fragment name, those extras become the arguments.
 */
public class GameNewsActivity extends NormalFragmentActivity {

    public static Intent getIntent(Context context, String gameName, String gameId, String entrance) {
        Bundle args = new Bundle();
        args.putString("gameName", gameName);
        args.putString("gameId", gameId);
        args.putString("entrance", entrance);
        return createIntentWithBundle(context, GameNewsActivity.class, GameNewsSearchFragment.class, args);
    }

    public static Intent newIntent(Context context, String gameName, String gameId, String entrance) {
        return getIntent(context, gameName, gameId, entrance);
    }

    @Override
    protected Intent getFragmentIntent() {
        // The bare intent carries no arguments, so the fragment finds no gameName, gameId or
        // entrance here; only getIntent supplies them.
        return createIntent(this, GameNewsActivity.class, GameNewsSearchFragment.class);
    }
}
