/*
 * Opens PlayedGameFragment in the generic fragment host. It passes the target user, the entrance
 * and the path in a bundle, and sets the page title when the activity is created.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.BaseActivity;
import com.gh.gamecenter.NormalFragmentActivity;

public final class PlayedGameActivity extends NormalFragmentActivity {

   /**
    * Opens the list of the games userId played.
    */
   public static Intent getIntent(Context context, String userId, String entrance, String path) {
      Bundle bundle = new Bundle();
      bundle.putString("user_id", userId);
      // The entrance is stored merged with the path, and the path is also kept on its own under
      // its own key.
      bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
      bundle.putString("path", path);
      return NormalFragmentActivity.createIntentWithBundle(context, PlayedGameActivity.class, PlayedGameFragment.class, bundle);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setNavigationTitle("玩过的游戏");
   }
}
