/*
 * Binds the games of one SubjectEntity as image items in a RecyclerView, one item per entry of its
 * data list. The owning view holder creates it with a subject and a click callback, and later
 * swaps in a new subject through updateSubjectEntity before it refreshes the list. Each bind loads
 * the item's image. Once the image reports it has loaded, the view is resized to the cached column
 * height. Taps are routed to clickClosure with the bound position and game.
 */
package com.gh.gamecenter.subject.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.DraweeView;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.adapter.viewholder.BindingViewHolder;
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnCollectionAdapter extends BaseRecyclerAdapter<BindingViewHolder> {
   private SubjectEntity subjectEntity;
   public Function2<? super Integer, ? super GameEntity, Unit> clickClosure;
   /**
    * Height in pixels for every item, read from resources on the first bind. A value of 0 means it
    * has not been read yet, so getColumnHeight returns 0 before any bind.
    */
   private int columnHeight;

   /**
    * Swaps the subject only when it differs by null-safe equals. It does not notify the
    * RecyclerView, so the caller must refresh the items afterwards.
    */
   public final void updateSubjectEntity(SubjectEntity subjectEntity) {
      if (!Intrinsics.areEqual(subjectEntity, this.subjectEntity)) {
         this.subjectEntity = subjectEntity;
      }

   }

   public final int getColumnHeight() {
      return this.columnHeight;
   }

   @Override
   public int getItemCount() {
      List<GameEntity> data = this.subjectEntity.getData();
      // Throws when the subject has no data list, so the subject must always carry a non-null
      // list.
      Intrinsics.checkNotNull(data);
      return data.size();
   }

   @Override
   public void onBindViewHolder(final BindingViewHolder holder, final int position) {
      // The dimension is read once and cached, so later binds skip the resource lookup.
      if (this.columnHeight == 0) {
         Context context = this.mContext;
         this.columnHeight = (int)context.getResources().getDimension(R.dimen.home_column_collection_height);
      }

      List<GameEntity> data = this.subjectEntity.getData();
      Intrinsics.checkNotNull(data);
      final GameEntity gameEntity = data.get(position);
      ImageUtils.loadImage(holder.getBinding().draweeView, gameEntity.getImage());
      holder.getBinding().draweeView.setLoadingCallback(new WrapContentDraweeView.LoadingCallback() {
         @Override
         public void loaded() {
            ImageView image = holder.getBinding().draweeView;
            ImageView sizedImage = holder.getBinding().draweeView;
            ViewGroup.LayoutParams layoutParams = sizedImage.getLayoutParams();
            // Example: with a column height of 200 px and an aspect ratio of 1.5, the item becomes
            // 300 px wide by 200 px high.
            layoutParams.height = ColumnCollectionAdapter.this.getColumnHeight();
            DraweeView draweeView = holder.getBinding().draweeView;
            // Width follows the loaded image's aspect ratio at the fixed column height
            layoutParams.width = (int)(draweeView.getAspectRatio() * (float)ColumnCollectionAdapter.this.getColumnHeight());
            Unit unit = Unit.INSTANCE;
            // Setting the params back makes the view lay out again with its new size.
            image.setLayoutParams(layoutParams);
         }
      });
      holder.getBinding().draweeView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // position is the value captured when this item was bound, passed with the game it
            // showed.
            ColumnCollectionAdapter.this.clickClosure.invoke(position, gameEntity);
         }
      });
   }

   @Override
   public BindingViewHolder onCreateViewHolder(ViewGroup parent, int i) {
      // Inflated without attaching, because the RecyclerView attaches item views itself.
      GameColumnCollectionItemBinding binding = GameColumnCollectionItemBinding.bind(this.mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false));
      return new BindingViewHolder(binding);
   }

   public ColumnCollectionAdapter(Context context, SubjectEntity subjectEntity, Function2<? super Integer, ? super GameEntity, Unit> clickClosure) {
      super(context);
      this.subjectEntity = subjectEntity;
      this.clickClosure = clickClosure;
   }
}
