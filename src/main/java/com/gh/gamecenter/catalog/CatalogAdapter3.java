/*
 * Shows the sub-catalog entries of one primary catalog in a RecyclerView, one data-bound
 * sub_catalog_item row per entry. Each bind pushes the entry into the row's binding and attaches
 * an ItemClickListener. That listener reads the adapter's view model, primary catalog and type
 * list to decide what a tap does.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import com.gh.gamecenter.databinding.SubCatalogItemBinding;
import com.gh.gamecenter.entity.CatalogEntity;
import com.ghyx.game.R;

import java.util.List;

public final class CatalogAdapter3 extends BaseRecyclerAdapter<CatalogAdapter3.ViewHolder> {
    public final CatalogViewModel mCatalogViewModel;
    private List<CatalogEntity.SubCatalogEntity> mList;
    public final CatalogEntity mPrimaryCatalog;
    /**
     * Sub-catalog types whose taps open a list screen. ItemClickListener checks each entry's type
     * against this list, and any other type gets the upgrade dialog instead.
     */
    public final List<String> mSubCatalogTypes;

    public CatalogAdapter3(Context context, CatalogViewModel catalogViewModel, CatalogEntity primaryCatalog, List<CatalogEntity.SubCatalogEntity> list) {
        super(context);
        this.mCatalogViewModel = catalogViewModel;
        this.mPrimaryCatalog = primaryCatalog;
        this.mList = list;
        this.mSubCatalogTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"专题", "标签"});
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    @Override
    public CatalogAdapter3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflated = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.sub_catalog_item, parent, false);
        SubCatalogItemBinding binding = (SubCatalogItemBinding)inflated;
        return new CatalogAdapter3.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CatalogAdapter3.ViewHolder holder, int position) {
        SubCatalogItemBinding binding = holder.getBinding();
        CatalogEntity.SubCatalogEntity entity = this.mList.get(position);
        binding.setSubCatalog(entity);
        // Applies the bound entry at once, so a recycled row shows this entry's data before it is
        // drawn instead of waiting for the scheduled binding pass.
        binding.executePendingBindings();
        // A fresh listener is made on each bind and captures this position, which is the value
        // recorded in click tracking.
        binding.getRoot().setOnClickListener(new ItemClickListener(binding, entity, this, position));
    }

    public static final class ViewHolder extends com.gh.base.BaseViewHolder<Object> {
        private final SubCatalogItemBinding mBinding;

        public ViewHolder(SubCatalogItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public final SubCatalogItemBinding getBinding() {
            return this.mBinding;
        }
    }
}
