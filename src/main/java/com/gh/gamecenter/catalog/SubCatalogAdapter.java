/*
 * Renders the primary sub-catalog list it holds by reference and marks the row whose position
 * equals the view model's selectedIndex. A tap stores the tapped entry's name in the view model,
 * hands the index to the fragment and redraws every row so the marker can follow the selection.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.CatalogItemBinding;
import com.gh.gamecenter.entity.CatalogEntity;
import com.ghyx.game.R;

import java.util.List;

/**
 * The primary sub-catalogs of CatalogFragment, one row each; the selected row (the view model's
 * selectedIndex) is marked, and a tap switches the fragment's content to that entry.
 */
public final class SubCatalogAdapter extends BaseRecyclerAdapter<SubCatalogAdapter.ViewHolder> {

    private final CatalogFragment fragment;
    private final CatalogViewModel viewModel;
    private final List<CatalogEntity.SubCatalogEntity> list;

    public SubCatalogAdapter(Context context, CatalogFragment fragment, CatalogViewModel viewModel,
                             List<CatalogEntity.SubCatalogEntity> list) {
        super(context);
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CatalogItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatalogEntity.SubCatalogEntity entity = list.get(position);
        CatalogItemBinding binding = holder.binding;
        binding.setSubCatalog(entity);
        binding.executePendingBindings();
        // Selection is read from the view model on every bind, so only the view model's index
        // decides which row is marked.
        boolean selected = position == viewModel.getSelectedIndex();
        binding.arrowImage.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.nameText.setTextColor(CommonUtilsKt.getAppColor(selected ? R.color.theme_font : R.color.text_333333));
        binding.getRoot().setOnClickListener(v -> {
            // Read at click time because the bound position may be out of date; a negative value
            // means the row is no longer laid out, and the tap is dropped.
            int index = holder.getAdapterPosition();
            // Tapping the row that is already selected does nothing.
            if (index < 0 || index == viewModel.getSelectedIndex()) {
                return;
            }
            // Set before selectSubCatalog, so the view model already holds the new name while the
            // fragment switches.
            viewModel.setSubCatalogName(list.get(index).getName());
            fragment.selectSubCatalog(index);
            // Full redraw because both the old and the new selected row change; the markers move
            // only if selectedIndex has been updated by then.
            notifyDataSetChanged();
        });
    }

    public static final class ViewHolder extends BaseViewHolder<Object> {
        final CatalogItemBinding binding;

        ViewHolder(CatalogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
