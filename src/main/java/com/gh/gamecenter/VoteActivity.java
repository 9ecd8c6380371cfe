/*
 * Builds the intent for a game's vote screen, packing the game's name and id as arguments for
 * VoteFragment; getIntent is the only builder here that supplies them.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.VoteFragment;

/**
 * The "request a version" vote screen of a game, hosting VoteFragment.
 */
public class VoteActivity extends NormalFragmentActivity {

    /**
     * VoteFragment reads "gameName" (for its title) and "gameId" (for the vote list) from its
     * arguments.
     */
    public static Intent getIntent(Context context, String gameName, String gameId) {
        Bundle args = new Bundle();
        args.putString("gameName", gameName);
        args.putString("gameId", gameId);
        return createIntentWithBundle(context, VoteActivity.class, VoteFragment.class, args);
    }
}
