/*
 * Handles a tap on the no-connection view by showing the loading view again and asking the
 * fragment's view model to reload the sub-catalog for the fragment's current primary catalog id.
 */
package com.gh.gamecenter.catalog;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.databinding.FragmentSubCatalogBinding;
import com.gh.gamecenter.entity.CatalogEntity;

final class RetryClickListener implements View.OnClickListener {
    final FragmentSubCatalogBinding binding;
    final SubCatalogObserver observer;

    RetryClickListener(FragmentSubCatalogBinding fragmentSubCatalogBinding, SubCatalogObserver subCatalogObserver, CatalogEntity catalogEntity) {
        this.binding = fragmentSubCatalogBinding;
        this.observer = subCatalogObserver;
    }

    @Override
    public final void onClick(View it) {
        // Loading is shown before the request so the user sees progress. The observer hides it
        // again when data or null arrives.
        ViewDataBinding viewDataBinding = this.binding.reuseLoading;
        View root = viewDataBinding.getRoot();
        root.setVisibility(View.VISIBLE);
        SubCatalogFragment subCatalogFragment = this.observer.fragment;
        SubCatalogViewModel subCatalogViewModel = subCatalogFragment.viewModel;
        if (subCatalogViewModel != null) {
            subCatalogViewModel.loadSubCatalog(subCatalogFragment.primaryCatalogId);
        }
    }
}
