/*
 * Shows the category list as selectable tags and passes a tap on to the shared CategoryViewModel2.
 * The tag whose name equals the view model's selected category is drawn highlighted. Tapping a tag
 * selects it in the view model, redraws every tag so the highlight moves, and then calls the
 * supplied scroll action with that tag's position.
 */
package com.gh.gamecenter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryTagAdapter extends BaseRecyclerAdapter<TagsViewHolder> {
    private final List<CategoryEntity> categoryList;
    public final Function1<Integer, Unit> smoothScrollAction;
    public final CategoryViewModel2 viewModel;

    public CategoryTagAdapter(Context context, CategoryViewModel2 mViewModel, List<CategoryEntity> mCategoryList, Function1<? super Integer, Unit> mSmoothScrollAction) {
        super(context);
        this.viewModel = mViewModel;
        this.categoryList = mCategoryList;
        this.smoothScrollAction = (Function1<Integer, Unit>) mSmoothScrollAction;
    }

    @Override
    public int getItemCount() {
        return this.categoryList.size();
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        CategoryEntity category = this.categoryList.get(position);
        // Selection is compared by name, so two categories that share a name are both drawn as
        // selected.
        if (Intrinsics.areEqual(this.viewModel.getSelectedCategory().getName(), category.getName())) {
            holder.getTagTv().setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.bg_tag_text));
            holder.getTagTv().setTextColor(-1);
        } else {
            holder.getTagTv().setBackground(null);
            holder.getTagTv().setTextColor(ContextCompat.getColor(this.mContext, R.color.text_757575));
        }
        holder.getTagTv().setText(category.getName());
        holder.getTagTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryTagAdapter.this.viewModel.selectCategory(category);
                // A full redraw is needed because the tag that was highlighted before can be at
                // any position.
                CategoryTagAdapter.this.notifyDataSetChanged();
                // The position passed is the one captured when this holder was last bound.
                CategoryTagAdapter.this.smoothScrollAction.invoke(position);
            }
        });
    }

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mLayoutInflater.inflate(R.layout.item_tag, parent, false);
        return new TagsViewHolder(view);
    }
}
