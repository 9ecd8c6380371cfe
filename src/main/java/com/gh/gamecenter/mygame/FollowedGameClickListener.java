/*
 * Handles a click on one followed-game row. It records three tracking events built from two
 * category names and the two tab labels, then opens the game detail page for the row's game,
 * passing the adapter's context, its page name and the row's exposure event.
 */
package com.gh.gamecenter.mygame;

import android.view.View;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.entity.GameEntity;

final class FollowedGameClickListener implements View.OnClickListener {

   final ExposureEvent event;
   final FollowedGameAdapter adapter;
   final GameEntity gameEntity;
   final String tabName;
   final String newTabName;

   @Override
   public final void onClick(View view) {
      TrackUtils.track("我的光环", this.tabName, "点击其他位置");
      TrackUtils.track("我的光环", this.newTabName, "点击其他位置");
      // The third event pairs the second category name with tabName, not with newTabName.
      TrackUtils.track("我的光环_新", this.tabName, "点击其他位置");
      GameDetailActivity.startWithIdEvent(this.adapter.mContext, this.gameEntity.getId(), this.adapter.pageName, this.event);
   }

   FollowedGameClickListener(ExposureEvent event, FollowedGameAdapter adapter, GameEntity gameEntity, String tabName, String newTabName, int position) {
      this.event = event;
      this.adapter = adapter;
      this.gameEntity = gameEntity;
      this.tabName = tabName;
      this.newTabName = newTabName;
   }
}
