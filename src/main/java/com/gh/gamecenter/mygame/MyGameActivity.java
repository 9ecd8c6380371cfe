/*
 * Tabbed page that hosts MyPlayedGameFragment, MyFollowedGameFragment and MyReservationFragment.
 * The fragments and titles are added in the same order, so title i names fragment i. Selecting a
 * page logs one tracking event under each of two categories, built from that page's title.
 * Companion.createIntent builds the launch intent and puts the page index in a PAGE_INDEX extra.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity_TabLayout;
import com.gh.common.util.TrackUtils;

import java.util.List;

public final class MyGameActivity extends BaseActivity_TabLayout {

   public static final Companion Companion = new Companion();

   @Override
   protected void populateFragments(List<Fragment> fragmentList) {
      // Fragments must keep the same order as the titles in populateTitles. Adding or reordering
      // one list without the other gives tabs the wrong titles.
      if (fragmentList != null) {
         fragmentList.add(new MyPlayedGameFragment());
      }
      if (fragmentList != null) {
         fragmentList.add(new MyFollowedGameFragment());
      }
      if (fragmentList != null) {
         fragmentList.add(new MyReservationFragment());
      }
   }

   @Override
   protected void populateTitles(List<String> titleList) {
      if (titleList != null) {
         titleList.add("玩过");
      }
      if (titleList != null) {
         titleList.add("关注");
      }
      if (titleList != null) {
         titleList.add("预约");
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setNavigationTitle("我的游戏");
   }

   @Override
   public void onPageSelected(int position) {
      super.onPageSelected(position);
      // titles is the list that populateTitles filled. For example, position 1 logs its title with
      // a Tab suffix, giving 关注Tab.
      TrackUtils.track("我的光环", "我的游戏", titles.get(position) + "Tab");
      TrackUtils.track("我的光环_新", "我的游戏", titles.get(position) + "Tab");
   }

   public static final class Companion {

      private Companion() {
      }

      public final Intent createIntent(Context context, int pageIndex) {
         Intent intent = new Intent(context, MyGameActivity.class);
         // The index is stored under PAGE_INDEX; this class does not read it itself.
         intent.putExtra("PAGE_INDEX", pageIndex);
         return intent;
      }
   }
}
