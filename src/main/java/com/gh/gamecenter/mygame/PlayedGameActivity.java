package com.gh.gamecenter.mygame;

import android.os.Bundle;

import com.gh.gamecenter.NormalFragmentActivity;

public final class PlayedGameActivity extends NormalFragmentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Title is set after super.onCreate so the navigation bar exists.
      super.onCreate(savedInstanceState);
      this.setNavigationTitle("玩过的游戏");
   }
}
