/*
 * Binds a list of followed games into a RecyclerView and adds one footer row after the last game.
 * getItemViewType gives type 101 to the last position and type 2 to every earlier one, and
 * onCreateViewHolder inflates the footer for any type other than 2. Each time a game row is bound,
 * it builds an exposure event and stores it by position in a SparseArray, which getEventByPosition
 * serves to the exposure tracker. The same event goes to the row's click listener. A tap on the
 * footer asks the view model to retry only after a load has failed.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.ItemFollowedGameBinding;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FollowedGameAdapter extends BaseListAdapter<GameEntity> implements ExposureEventSource {

   /**
    * Fixed page label, set in the constructor. It is passed to initShortcut and, through the click
    * listener, to the game detail page.
    */
   public final String pageName;
   /**
    * Exposure events keyed by adapter position and filled during binding. A position that was
    * never bound has no entry, so getEventByPosition returns null for it.
    */
   private final SparseArray<ExposureEvent> exposureEvents;
   private MyFollowedGameViewModel viewModel;

   @Override
   public ExposureEvent getEventByPosition(int pos) {
      return this.exposureEvents.get(pos);
   }

   @Override
   public List<ExposureEvent> getEventListByPosition(int pos) {
      return null;
   }

   @Override
   public int getItemCount() {
      List<GameEntity> dataList = this.dataList;
      // With null or empty data the count is 0, so not even the footer is shown. With 5 games the
      // count is 6, and the footer sits at position 5.
      if (dataList != null && !dataList.isEmpty()) {
         // One extra row for the footer
         return this.dataList.size() + 1;
      }
      return 0;
   }

   @Override
   public int getItemViewType(int position) {
      // The last row (count - 1) is the footer. For 5 games, positions 0 to 4 get type 2 and
      // position 5 gets type 101.
      return position == this.getItemCount() - 1 ? 101 : 2;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof MyFollowedGameViewHolder) {
         // The position is always below dataList.size() here, because only the last position is
         // bound to a FooterViewHolder.
         GameEntity gameEntity = this.dataList.get(position);
         MyFollowedGameViewHolder viewHolder = (MyFollowedGameViewHolder) holder;
         ItemFollowedGameBinding binding = viewHolder.getBinding();
         GameItemBinding gameBinding = binding.gameBinding;
         gameBinding.setGame(gameEntity);
         gameBinding = binding.gameBinding;
         gameBinding.setShowDivider(true);
         ImageView moreBtn = binding.icon;
         // The more button is hidden on followed-game rows.
         moreBtn.setVisibility(View.GONE);
         viewHolder.bindServerLabel(gameEntity);
         // The page name and the two tab labels passed here are the same values the click listener
         // uses for tracking.
         viewHolder.initShortcut(gameEntity, this.pageName, "关注Tab", "关注Tab_新");
         viewHolder.updateConcernButton(gameEntity, this.viewModel);
         // Applies the game and divider values at once, not on the next frame, so a recycled row
         // is drawn with this game's data.
         binding.executePendingBindings();
         // A new event is built on every bind. Binding the same position again replaces the event
         // stored under that key.
         ExposureEvent event = ExposureEvent.createEvent(gameEntity,
               CollectionsKt.listOf(new ExposureSource("我的游戏", "关注")), null, com.gh.common.exposure.EventType.EXPOSURE);
         this.exposureEvents.append(position, event);
         // The listener receives the same event instance that was stored for exposure, so the
         // detail page gets that event.
         viewHolder.itemView.setOnClickListener(new FollowedGameClickListener(event, this, gameEntity, "关注Tab", "关注Tab_新", position));
      } else if (holder instanceof FooterViewHolder) {
         FooterViewHolder footerHolder = (FooterViewHolder) holder;
         footerHolder.initItemPadding();
         ProgressBar loading = footerHolder.loading;
         // This footer never shows the spinner; it always shows the fixed text set below.
         loading.setVisibility(View.GONE);
         TextView hint = footerHolder.hint;
         hint.setText("没有更多了");
         footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Taps retry only while the base adapter's loadFailed flag is set. Otherwise a tap
               // does nothing.
               if (FollowedGameAdapter.this.loadFailed) {
                  FollowedGameAdapter.this.getViewModel().load(LoadType.RETRY);
               }
            }
         });
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      if (viewType != 2) {
         View view = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
         viewHolder = new FooterViewHolder(view);
      } else {
         ItemFollowedGameBinding binding = ItemFollowedGameBinding.bind(this.mLayoutInflater.inflate(R.layout.item_followed_game, parent, false));
         viewHolder = new MyFollowedGameViewHolder(binding);
      }

      return viewHolder;
   }

   public final MyFollowedGameViewModel getViewModel() {
      return this.viewModel;
   }

   /**
    * The view model is kept for the concern button on each row and for retries from the footer.
    */
   public FollowedGameAdapter(Context context, MyFollowedGameViewModel mViewModel) {
      super(context);
      this.viewModel = mViewModel;
      this.pageName = "(我的关注)";
      this.exposureEvents = new SparseArray<>();
   }
}
