/*
 * Handles a tap on one sub-catalog row. It records the tap through the adapter's view model, then
 * either opens the catalog list screen for that entry or shows an upgrade dialog.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.view.View;

import com.gh.common.util.DialogHelper;
import com.gh.gamecenter.databinding.SubCatalogItemBinding;
import com.gh.gamecenter.entity.CatalogEntity;

final class ItemClickListener implements View.OnClickListener {
    final SubCatalogItemBinding binding;
    final CatalogEntity.SubCatalogEntity entity;
    final CatalogAdapter3 adapter;
    final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.mCatalogViewModel.trackSubCatalogClick(this.entity.getName(), this.position);
        // Only types in the adapter's list open the list screen. The intent gets the view model's
        // catalog id, the primary catalog, and the entry name in two argument slots, and it is
        // started from the row's own context.
        if (this.adapter.mSubCatalogTypes.contains(this.entity.getType())) {
            View root = this.binding.getRoot();
            Context context = root.getContext();
            NewCatalogListActivity.Companion listActivity = NewCatalogListActivity.Companion;
            Context mContext = this.adapter.mContext;
            context.startActivity(listActivity.getIntent(mContext, this.adapter.mCatalogViewModel.getCatalogId(), this.entity.getName(), this.adapter.mPrimaryCatalog, this.entity.getName()));
        } else {
            Context mContext = this.adapter.mContext;
            DialogHelper.showUpgradeDialog(mContext);
        }
    }

    ItemClickListener(SubCatalogItemBinding binding, CatalogEntity.SubCatalogEntity entity, CatalogAdapter3 adapter, int position) {
        this.binding = binding;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }
}
