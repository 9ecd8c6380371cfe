/*
 * Changes where LinearSnapHelper lands a card. The inherited logic still picks the view to snap
 * to; only the final distance is recomputed, so that view's start edge stops offset pixels from
 * the list start. Orientation helpers are created lazily and cached for each axis.
 */
package com.gh.gamecenter.subject.amway;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps items to their start edge, shifted by a fixed offset.
 */
public class OffsetSnapHelper extends LinearSnapHelper {
   private OrientationHelper verticalHelper;
   private OrientationHelper horizontalHelper;
   private int offset = 0;

   public OffsetSnapHelper(int offset) {
      this.offset = offset;
   }

   /**
    * Created on the first call and reused afterwards, even when a different layout manager is
    * passed later.
    */
   private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
      if (this.horizontalHelper == null) {
         this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }

      return this.horizontalHelper;
   }

   private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
      if (this.verticalHelper == null) {
         this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
      }

      return this.verticalHelper;
   }

   /**
    * Distance to scroll on one axis; for example, a card starting at 100 px with offset 12 needs
    * 88 px and ends at 12 px, while a negative value scrolls the other way.
    */
   private int getDistanceFromStart(View targetView, OrientationHelper helper) {
      return helper.getDecoratedStart(targetView) - this.offset;
   }

   @Override
   public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
      // Index 0 is x and 1 is y; an axis the layout manager cannot scroll stays 0.
      int[] distances = new int[2];
      if (layoutManager.canScrollHorizontally()) {
         distances[0] = this.getDistanceFromStart(targetView, this.getHorizontalHelper(layoutManager));
      }

      if (layoutManager.canScrollVertically()) {
         distances[1] = this.getDistanceFromStart(targetView, this.getVerticalHelper(layoutManager));
      }

      return distances;
   }
}
