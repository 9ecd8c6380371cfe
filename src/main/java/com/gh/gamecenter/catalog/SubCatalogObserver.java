/*
 * Turns each CatalogEntity delivered by SubCatalogViewModel into a choice of which of the
 * fragment's four views is visible. When the list is not empty, it passes the entity to the
 * fragment for binding.
 */
package com.gh.gamecenter.catalog;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.gh.gamecenter.databinding.FragmentSubCatalogBinding;
import com.gh.gamecenter.entity.CatalogEntity;

final class SubCatalogObserver<T> implements Observer<CatalogEntity> {
    final SubCatalogFragment fragment;

    SubCatalogObserver(SubCatalogFragment subCatalogFragment) {
        this.fragment = subCatalogFragment;
    }

    @Override
    public final void onChanged(CatalogEntity data) {
        // A null binding means no views have been inflated, so the update is dropped.
        FragmentSubCatalogBinding b = this.fragment.binding;
        if (b != null) {
            ViewDataBinding viewDataBinding = b.reuseLoading;
            View root = viewDataBinding.getRoot();
            // Every delivery ends the loading state, whether data arrived or the request failed.
            root.setVisibility(View.GONE);
            if (data != null) {
                ViewDataBinding viewDataBinding2 = b.reuseNoConnection;
                View root2 = viewDataBinding2.getRoot();
                root2.setVisibility(View.GONE);
                // A non-empty list shows the grid. The entity is stored before bindSubCatalogs
                // runs because that method reads catalogEntity. An empty list shows the empty view
                // instead.
                if (!data.getSubCatalog().isEmpty()) {
                    ViewGroup viewGroup = b.rvSubCatalog;
                    viewGroup.setVisibility(View.VISIBLE);
                    ViewDataBinding viewDataBinding3 = b.reuseNoneData;
                    View root3 = viewDataBinding3.getRoot();
                    root3.setVisibility(View.GONE);
                    SubCatalogFragment subCatalogFragment = this.fragment;
                    subCatalogFragment.catalogEntity = data;
                    subCatalogFragment.bindSubCatalogs();
                } else {
                    ViewGroup viewGroup2 = b.rvSubCatalog;
                    viewGroup2.setVisibility(View.GONE);
                    ViewDataBinding viewDataBinding4 = b.reuseNoneData;
                    View root4 = viewDataBinding4.getRoot();
                    root4.setVisibility(View.VISIBLE);
                }
            } else {
                // The view model posts null on failure, so this branch shows the no-connection
                // view. Each failure attaches a new retry listener.
                ViewGroup viewGroup3 = b.rvSubCatalog;
                viewGroup3.setVisibility(View.GONE);
                ViewDataBinding viewDataBinding5 = b.reuseNoneData;
                View root5 = viewDataBinding5.getRoot();
                root5.setVisibility(View.GONE);
                ViewDataBinding viewDataBinding6 = b.reuseNoConnection;
                View root6 = viewDataBinding6.getRoot();
                root6.setVisibility(View.VISIBLE);
                ViewDataBinding viewDataBinding7 = b.reuseNoConnection;
                viewDataBinding7.getRoot().setOnClickListener(new RetryClickListener(b, this, data));
            }
        }
    }
}
