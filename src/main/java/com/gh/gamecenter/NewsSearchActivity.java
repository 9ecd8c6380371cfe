/*
 * Builds the launch intent for a deprecated wrapper activity that hosts
 * GameNewsSearchResultFragment. It packs the navigation title, initial search key, game id and
 * entrance into the fragment's argument bundle under fixed keys.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistant.fragment.game.GameNewsSearchResultFragment;

@Deprecated
public class NewsSearchActivity extends NormalFragmentActivity {

    public static Intent createIntent(Context context, String navigationTitle, String initKey, String gameId, String entrance) {
        Bundle arguments = new Bundle();
        // The title is stored under "gameName", so the fragment reads the title from that key.
        arguments.putString("gameName", navigationTitle);
        arguments.putString("searchKey", initKey);
        arguments.putString("gameId", gameId);
        arguments.putString("entrance", entrance);
        return NormalFragmentActivity.createIntentWithBundle(context, NewsSearchActivity.class, GameNewsSearchResultFragment.class, arguments);
    }
}
