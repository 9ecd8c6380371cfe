/*
 * Supplies amway comment cards for a RecyclerView, binding each entry through
 * AmwayCommentViewHolder and sizing cards from the screen width read at construction.
 * updateComments swaps the list reference and triggers a full refresh only when the new list is
 * not equal to the old one. Each bind also handles the user badge, shows an all link on the last
 * card only, and sets click listeners. A badge click opens a dialog that can lead to the badge
 * page; the card and its divider report to the caller's three-argument callback.
 */
package com.gh.gamecenter.subject.amway;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.AnalyticsHelper;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.databinding.HomeAmwayItemBinding;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.Badge;
import com.ghyx.game.R;

import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AmwayCommentAdapter extends BaseRecyclerAdapter<AmwayCommentViewHolder> {
   /**
    * Replaced, not copied, by updateComments; item count and binding read it directly.
    */
   private List<AmwayCommentEntity> amwayList;
   private final Function3<View, Integer, AmwayCommentEntity, Unit> itemClickListener;
   /**
    * Display width in pixels, read once in the constructor and never refreshed.
    */
   private int screenWidth;

   public AmwayCommentAdapter(Context context, List<AmwayCommentEntity> dataList, Function3<? super View, ? super Integer, ? super AmwayCommentEntity, Unit> itemClick) {
      super(context);
      this.amwayList = dataList;
      this.itemClickListener = (Function3<View, Integer, AmwayCommentEntity, Unit>) itemClick;
      Resources resources = context.getResources();
      this.screenWidth = resources.getDisplayMetrics().widthPixels;
   }

   public final void updateComments(List<AmwayCommentEntity> update) {
      // areEqual is a null-safe equals, so a standard list with equal elements keeps the old
      // reference and skips the refresh; any other list redraws the whole data set.
      if (!Intrinsics.areEqual(this.amwayList, update)) {
         this.amwayList = update;
         this.notifyDataSetChanged();
      }

   }

   public final Function3<View, Integer, AmwayCommentEntity, Unit> getItemClickListener() {
      return this.itemClickListener;
   }

   @Override
   public int getItemCount() {
      return this.amwayList.size();
   }

   @Override
   public void onBindViewHolder(AmwayCommentViewHolder holder, final int position) {
      // Padding is set on every bind so recycled views get the same 16 start and 12 bottom inset.
      int paddingStart = CommonUtilsKt.dpToPxFromApp(16.0F);
      holder.itemView.setPadding(paddingStart, 0, 0, CommonUtilsKt.dpToPxFromApp(12.0F));
      TextView allTv = holder.getBinding().all;
      byte visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so the all link shows only on the final card.
      if (position == this.getItemCount() - 1) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      allTv.setVisibility(visibility);
      View itemView = holder.itemView;
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      if (layoutParams != null) {
         // Card width is screen width minus a margin; for example, on a 1080 px screen where 60
         // converts to 180 px, a middle card is 900 px wide.
         int width = this.screenWidth;
         int margin;
         // The last card leaves only a small gap, the others let the next card peek in
         if (position == this.getItemCount() - 1) {
            margin = CommonUtilsKt.dpToPxFromApp(4.0F);
         } else {
            margin = CommonUtilsKt.dpToPxFromApp(60.0F);
         }

         layoutParams.width = width - margin;
      }

      final AmwayCommentEntity amway = this.amwayList.get(position);
      holder.bindAmway(amway);
      // The badge view is shown or hidden on every bind, so a recycled holder never keeps the
      // visibility set for an earlier user.
      if (amway.getComment().getUser().getBadge() != null) {
         ImageView badgeView = holder.getBinding().sdvUserBadge;
         badgeView.setVisibility(0);
         SimpleDraweeView badgeIcon = holder.getBinding().sdvUserBadge;
         Badge badge = amway.getComment().getUser().getBadge();
         ImageUtils.display(badgeIcon, badge.getIcon());
      } else {
         ImageView badgeView = holder.getBinding().sdvUserBadge;
         badgeView.setVisibility(8);
      }

      // Listeners are recreated on each bind and replace the earlier ones; each one holds this
      // bind's entry and position.
      holder.getBinding().sdvUserBadge.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            DialogUtils.showBadgeDialog(AmwayCommentAdapter.this.mContext, amway.getComment().getUser().getBadge(), new DialogUtils.ConfirmCallback() {
               @Override
               public final void onConfirm() {
                  // On confirm, two analytics events are logged, then the badge page opens with
                  // the user's id, name and icon.
                  AnalyticsHelper.logEvent("进入徽章墙_用户记录", "安利墙", amway.getComment().getUser().getName() + "（" + amway.getComment().getUser().getId() + "）");
                  AnalyticsHelper.logEvent("徽章中心", "进入徽章中心", "安利墙");
                  Context context = AmwayCommentAdapter.this.mContext;
                  BrowserLauncher.openBadgeShare(context, amway.getComment().getUser().getId(), amway.getComment().getUser().getName(), amway.getComment().getUser().getIcon());
               }
            });
         }
      });
      holder.getBinding().all.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Context context = AmwayCommentAdapter.this.mContext;
            // Opens the full list with a fixed source label, whichever card was tapped.
            BrowserLauncher.openAmway(context, null, "(游戏-专题:安利墙-全部)", "");
         }
      });
      // The divider and the card body both report to the caller's callback in the same way,
      // passing the position recorded at bind time.
      holder.getBinding().divider.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Function3<View, Integer, AmwayCommentEntity, Unit> listener = AmwayCommentAdapter.this.getItemClickListener();
            listener.invoke(view, position, amway);
         }
      });
      holder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Function3<View, Integer, AmwayCommentEntity, Unit> listener = AmwayCommentAdapter.this.getItemClickListener();
            listener.invoke(view, position, amway);
         }
      });
   }

   @Override
   public AmwayCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without attaching to the parent, because RecyclerView adds the view itself.
      View view = this.mLayoutInflater.inflate(R.layout.home_amway_item, parent, false);
      HomeAmwayItemBinding binding = HomeAmwayItemBinding.bind(view);
      return new AmwayCommentViewHolder(binding);
   }
}
