/*
 * Holds the nested card list for one home row and sets it up lazily. The first bind creates an
 * AmwayCommentAdapter, a horizontal layout manager and an OffsetSnapHelper; later binds only hand
 * the new list to the existing adapter. Because of this, the itemClick passed on later binds is
 * ignored and the first one stays in use.
 */
package com.gh.gamecenter.subject.amway;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.gamecenter.databinding.HomeAmwayListBinding;
import com.gh.gamecenter.entity.AmwayCommentEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AmwayListViewHolder extends BaseViewHolder<Object> {
   private final HomeAmwayListBinding binding;

   public AmwayListViewHolder(HomeAmwayListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   public final void bindAmwayList(List<AmwayCommentEntity> amwayList, Function3<? super View, ? super Integer, ? super AmwayCommentEntity, Unit> itemClick) {
      RecyclerView recyclerView = this.binding.recyclerView;
      Context context = recyclerView.getContext();
      recyclerView = this.binding.recyclerView;
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter instanceof AmwayCommentAdapter) {
         ((AmwayCommentAdapter) adapter).updateComments(amwayList);
      } else {
         AmwayCommentAdapter amwayAdapter = new AmwayCommentAdapter(context, amwayList, itemClick);
         recyclerView = this.binding.recyclerView;
         // Orientation 0 is RecyclerView.HORIZONTAL, not reversed.
         recyclerView.setLayoutManager(new FixLinearLayoutManager(context, 0, false));
         recyclerView = this.binding.recyclerView;
         recyclerView.setAdapter(amwayAdapter);
         recyclerView = this.binding.recyclerView;
         // A snap helper will not attach while the RecyclerView already has an OnFlingListener, so
         // any existing one is cleared first.
         recyclerView.setOnFlingListener(null);
         recyclerView = this.binding.recyclerView;
         // Stops the inner list from sending nested scroll events to its parent.
         recyclerView.setNestedScrollingEnabled(false);
         // Snapped cards rest 4 units from the leading edge, the same value the adapter uses for
         // the last card's margin.
         int offset = CommonUtilsKt.dpToPxFromApp(4.0F);
         OffsetSnapHelper snapHelper = new OffsetSnapHelper(offset);
         snapHelper.attachToRecyclerView(this.binding.recyclerView);
      }

   }
}
