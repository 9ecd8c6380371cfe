/*
 * Binds a SubjectEntity to a row that shows either one standalone image or a horizontal list of
 * game images. One entry fills the image and hides the list. Any other count, zero included, hides
 * the image and shows the list. The list's ColumnCollectionAdapter is built on the first
 * multi-entry bind and kept in the RecyclerView, so later binds only hand it the new subject and
 * refresh it.
 */
package com.gh.gamecenter.subject.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.DimensUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnCollectionViewHolder extends BaseViewHolder<Object> {
   private final GameColumnCollectionListBinding binding;

   public final GameColumnCollectionListBinding getBinding() {
      return this.binding;
   }

   /**
    * Throws when the subject's data list is null. clickClosure is handed to the adapter when the
    * adapter is first built here.
    */
   public final void bindColumnCollection(SubjectEntity columnCollection, Function2<? super Integer, ? super GameEntity, Unit> clickClosure) {
      View root = this.binding.getRoot();
      Context context = root.getContext();
      List<GameEntity> data = columnCollection.getData();
      Intrinsics.checkNotNull(data);
      RecyclerView collectionList = this.binding.columnCollectionList;
      // Keeps the list out of nested scrolling with its parents.
      collectionList.setNestedScrollingEnabled(false);
      if (data.size() == 1) {
         // A single entry is shown as one image instead of a list
         GameEntity entity = data.get(0);
         ImageView image = this.binding.columnCollectionImage;
         image.setVisibility(View.VISIBLE);
         ViewGroup listGroup = this.binding.columnCollectionList;
         listGroup.setVisibility(View.GONE);
         ImageUtils.loadImage(this.binding.columnCollectionImage, entity.getImage());
      } else {
         ImageView image = this.binding.columnCollectionImage;
         image.setVisibility(View.GONE);
         ViewGroup listGroup = this.binding.columnCollectionList;
         listGroup.setVisibility(View.VISIBLE);
         RecyclerView recyclerView = this.binding.columnCollectionList;
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         // The layout manager and decoration are added only on this first pass, so rebinding the
         // holder does not stack spacing decorations.
         if (adapter == null) {
            ColumnCollectionAdapter columnAdapter = new ColumnCollectionAdapter(context, columnCollection, clickClosure);
            recyclerView = this.binding.columnCollectionList;
            // Orientation 0 is horizontal, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
            recyclerView = this.binding.columnCollectionList;
            // 12 dp of spacing, converted to pixels for the decoration.
            int spacing = DimensUtils.dpToPxFromApp(12.0F);
            recyclerView.addItemDecoration(new SpacingItemDecoration(false, true, false, false, spacing, 0, 0, 0, 237, null));
            recyclerView = this.binding.columnCollectionList;
            recyclerView.setAdapter(columnAdapter);
         } else {
            // Any adapter already set on this list is taken to be a ColumnCollectionAdapter.
            ColumnCollectionAdapter columnAdapter = (ColumnCollectionAdapter)adapter;
            columnAdapter.updateSubjectEntity(columnCollection);
            // The whole list is refreshed, so a shorter or longer list is handled as well.
            adapter.notifyDataSetChanged();
         }
      }

   }

   public ColumnCollectionViewHolder(GameColumnCollectionListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
