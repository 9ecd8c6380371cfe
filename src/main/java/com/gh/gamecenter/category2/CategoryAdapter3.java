/*
 * Shows a group's sub-categories as item views, styled as selected or unselected from each
 * entity's selected flag. A CategoryItemClickListener is attached to each row to toggle the
 * selection. The adapter holds the shared view model and this group's primary index so the
 * listener can update the selection count and report which group and position changed.
 */
package com.gh.gamecenter.category2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.SubCategoryItemBinding;
import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class CategoryAdapter3 extends BaseRecyclerAdapter<CategoryAdapter3.CategoryViewHolder> {

    /**
     * The caller's list, held by reference rather than copied; getItemCount and binding both read
     * it directly.
     */
    private final List<CategoryEntity> categories;

    /**
     * Index of the parent group within the view model's top-level categories, sent as the first
     * element of the selected pair and used to look up the group name when tracking.
     */
    public final int primaryIndex;
    public final CategoryViewModel viewModel;

    public CategoryAdapter3(Context context, CategoryViewModel mViewModel,
                            List<CategoryEntity> mList, int primaryIndex) {
        super(context);
        viewModel = mViewModel;
        categories = mList;
        this.primaryIndex = primaryIndex;
    }

    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        SubCategoryItemBinding binding = holder.getBinding();
        CategoryEntity entity = categories.get(position);
        binding.setCategory(entity);
        binding.executePendingBindings();

        // Both branches set all three visual properties (checkmark, background, text colour)
        // because holders are recycled; setting only one state would leave another row's styling
        // behind.
        if (entity.getSelected()) {
            ImageView selectedIv = binding.selectedIv;
            selectedIv.setVisibility(View.VISIBLE);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_category_selected);
            binding.nameTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        } else {
            ImageView selectedIv = binding.selectedIv;
            selectedIv.setVisibility(View.GONE);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_shape_f8_radius_8);
            binding.nameTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_333333));
        }

        // A fresh listener is built on every bind, capturing this row's entity and its position at
        // bind time.
        binding.getRoot().setOnClickListener(new CategoryItemClickListener(binding, entity, this, position));
    }

    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        SubCategoryItemBinding binding = SubCategoryItemBinding.inflate(mLayoutInflater);
        return new CategoryViewHolder(binding);
    }

    public int getItemCount() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends BaseViewHolder<Object> {

        private final SubCategoryItemBinding binding;

        public CategoryViewHolder(SubCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final SubCategoryItemBinding getBinding() {
            return binding;
        }
    }
}
