/*
 * Handles a tap on a sub-category row. It enforces a limit of five selections, flips the entity's
 * selected flag and restyles the row through its binding the same way CategoryAdapter3 does on
 * bind. It then updates the shared view model's counter, publishes the new count and the
 * group/position pair, and records a tracking event. Selection state lives in the entity's flag
 * and the view model's selectedCount.
 */
package com.gh.gamecenter.category2;

import android.view.View;
import android.widget.ImageView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.databinding.SubCategoryItemBinding;
import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

final class CategoryItemClickListener implements View.OnClickListener {
    final SubCategoryItemBinding binding;
    final CategoryEntity entity;
    final CategoryAdapter3 adapter;
    final int position;

    @Override
    public final void onClick(View it) {
        // 超过限定的类别数量，且已选择的类别不是现在点击的这个
        if (adapter.viewModel.getSelectedCount() >= 5 && !entity.getSelected()) {
            ToastUtils.showDefaultToast("最多只能选择5个类别");
        } else if (entity.getSelected()) {
            // 点击一个已经选过的类别 => 搜索项减一
            entity.setSelected(false);
            // The row is restyled and the flag cleared before the counter check, so this happens
            // even when the count is already 0.
            ImageView selectedIv = binding.selectedIv;
            selectedIv.setVisibility(View.GONE);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_shape_f8_radius_8);
            binding.nameTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_333333));

            CategoryViewModel viewModel1 = adapter.viewModel;
            // This guard keeps the count from going negative; at 0 nothing is posted or tracked.
            if (viewModel1.getSelectedCount() > 0) {
                viewModel1.setSelectedCount(viewModel1.getSelectedCount() - 1);
                viewModel1.postSelectedCount();
                viewModel1.postSelectedPair(adapter.primaryIndex, position);
                String name = entity.getName();
                // A null name is sent as an empty string, with a fixed location label.
                viewModel1.trackCategoryRemoved(adapter.primaryIndex, name != null ? name : "",
                        "全部类别");
            }

        } else if (!entity.getSelected()) {
            // 点击一个没有被选择的类别 => 搜索项加一
            entity.setSelected(true);
            // The owning group is recorded on the entity only when it is selected.
            entity.setPrimaryIndex(adapter.primaryIndex);
            ImageView selectedIv = binding.selectedIv;
            selectedIv.setVisibility(View.VISIBLE);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_category_selected);
            binding.nameTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
            CategoryViewModel viewModel2 = adapter.viewModel;
            // The first branch already rejected unselected taps at a count of 5 or more, so on
            // this path the count is below 5 and the increment always runs.
            if (viewModel2.getSelectedCount() < 5) {
                viewModel2.setSelectedCount(viewModel2.getSelectedCount() + 1);
                String name = entity.getName();
                viewModel2.trackCategoryAdded(adapter.primaryIndex, name != null ? name : "", position);
                viewModel2.postSelectedCount();
                viewModel2.postSelectedPair(adapter.primaryIndex, position);
            }
        }
    }

    CategoryItemClickListener(SubCategoryItemBinding binding,
                              CategoryEntity entity, CategoryAdapter3 adapter, int position) {
        this.binding = binding;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }
}
