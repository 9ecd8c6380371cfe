/*
 * Handles each (group, item) pair posted by CategoryViewModel's selected-pair live data for one
 * CategoryFragment2. It reads the chosen category from the view model's nested lists and tells the
 * fragment to add or remove it, depending on the category's selected flag.
 */
package com.gh.gamecenter.category2;

import android.view.View;

import com.gh.gamecenter.entity.CategoryEntity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectionHandler extends Lambda<Unit> implements Function1<Pair<Integer, Integer>, Unit> {
    @Override
    public Unit invoke(Pair<Integer, Integer> selection) {
        onSelectionChanged(selection);
        return Unit.INSTANCE;
    }

    public final void onSelectionChanged(Pair<Integer, Integer> it) {
        // The first value indexes the view model's category groups, and the second indexes that
        // group's data. For example, (2, 5) picks item 5 of group 2. A group with null data is
        // ignored.
        final List<CategoryEntity> categoryData = viewModel.getCategories().get(it.getFirst().intValue()).getData();
        if (categoryData != null) {
            final CategoryEntity categoryBean = categoryData.get(it.getSecond().intValue());
            if (categoryBean != null) {
                if (fragment.mBinding != null && fragment.mBinding.selectedCategoryContainer != null) {
                    // The chip row is shown before the change is applied. removeCategory hides it
                    // again when the last pick is removed.
                    fragment.mBinding.selectedCategoryContainer.setVisibility(View.VISIBLE);
                }
                if (categoryBean.getSelected()) {
                    fragment.addCategory(categoryBean);
                } else {
                    fragment.removeCategory(categoryBean);
                }
            }
        }
    }

    SelectionHandler(final CategoryViewModel categoryViewModel, final CategoryFragment2 categoryFragment2) {
        // Passes 1 as the Lambda arity, matching the single pair argument.
        super(1);
        viewModel = categoryViewModel;
        fragment = categoryFragment2;
    }

    private final CategoryViewModel viewModel;
    private final CategoryFragment2 fragment;
}
