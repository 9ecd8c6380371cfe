/*
 * Shows the sub-catalogs of a primary catalog in a grid and switches between the loading,
 * no-connection, empty and list views. onCreate reads the ids from the arguments, gets a
 * fragment-scoped SubCatalogViewModel and an activity-scoped CatalogViewModel, and starts the
 * first load. onViewCreated attaches a SubCatalogObserver, which updates the views and calls
 * bindSubCatalogs when the data is not empty. switchPrimaryCatalog starts a new load for another
 * primary id.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gh.gamecenter.databinding.FragmentSubCatalogBinding;
import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.base.fragment.BaseFragment;

import java.util.HashMap;
import java.util.List;

public final class SubCatalogFragment extends BaseFragment {
    private CatalogViewModel subCatalogViewModel;
    private HashMap _$_findViewCache;
    public FragmentSubCatalogBinding binding;
    public SubCatalogViewModel viewModel;
    private String catalogId = "";
    private String catalogTitle = "";
    public String primaryCatalogId = "";
    public CatalogEntity catalogEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // If the arguments or a key are missing, each id stays an empty string rather than null.
        this.catalogId = extras != null ? extras.getString("catalogId", "") : "";
        this.catalogTitle = extras != null ? extras.getString("catalog_title", "") : "";
        this.primaryCatalogId = extras != null ? extras.getString("primaryCatalogId", "") : "";
        ViewModel provided = ViewModelProviders.of(this, new SubCatalogViewModel.CatalogViewModelFactory(catalogId)).get(SubCatalogViewModel.class);
        this.viewModel = (SubCatalogViewModel) provided;
        String tempCatalogId = this.catalogId;
        ViewModel subCatalogBase;
        // The activity-scoped model is keyed by the catalog id when one is given
        if (tempCatalogId.length() == 0) {
            CatalogViewModel.CatalogViewModelFactory factory = new CatalogViewModel.CatalogViewModelFactory(catalogId, catalogTitle);
            subCatalogBase = ViewModelProviders.of(requireActivity(), factory).get(CatalogViewModel.class);
        } else {
            CatalogViewModel.CatalogViewModelFactory factory2 = new CatalogViewModel.CatalogViewModelFactory(catalogId, catalogTitle);
            // Each catalog id gets its own CatalogViewModel within the activity. Fragments with
            // the same id share that instance, and an empty id uses the default key.
            subCatalogBase = ViewModelProviders.of(requireActivity(), factory2).get(tempCatalogId, CatalogViewModel.class);
        }
        this.subCatalogViewModel = (CatalogViewModel) subCatalogBase;
        SubCatalogViewModel model = this.viewModel;
        if (model != null) {
            // Loading starts before any view exists. The LiveData keeps the posted value and
            // delivers it to the observer attached in onViewCreated.
            model.loadSubCatalog(primaryCatalogId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubCatalogViewModel model = this.viewModel;
        if (model != null) {
            // The view lifecycle owner stops updates after onDestroyView, so no update reaches
            // views that are gone.
            model.getCatalogLiveData().observe(getViewLifecycleOwner(), new SubCatalogObserver<>(this));
        }
    }

    /**
     * Does nothing until the binding exists. The new id is stored so that a later retry tap
     * reloads the same primary catalog and not the one passed in the arguments.
     */
    public final void switchPrimaryCatalog(String primaryCatalogId) {
        FragmentSubCatalogBinding binding = this.binding;
        if (binding != null) {
            this.primaryCatalogId = primaryCatalogId;
            View rvSubCatalog = binding.rvSubCatalog;
            rvSubCatalog.setVisibility(View.GONE);

            View root = binding.reuseNoneData.getRoot();
            root.setVisibility(View.GONE);

            View root2 = binding.reuseNoConnection.getRoot();
            root2.setVisibility(View.GONE);

            View root3 = binding.reuseLoading.getRoot();
            root3.setVisibility(View.VISIBLE);

            SubCatalogViewModel subCatalogModel = this.viewModel;
            if (subCatalogModel != null) {
                subCatalogModel.loadSubCatalog(this.primaryCatalogId);
            }
        }
    }

    @Override
    protected RelativeLayout getInflatedLayout() {
        // The binding is kept in a field because the observer, the retry listener and
        // switchPrimaryCatalog all read it. Until this runs it is null, and they skip their view
        // work.
        FragmentSubCatalogBinding binding = FragmentSubCatalogBinding.inflate(getLayoutInflater());
        this.binding = binding;
        RelativeLayout root = binding.getRoot();
        return root;
    }

    /**
     * Needs both a received catalog and the activity-scoped model. Each call sets a fresh layout
     * manager and adapter, built from that model, the whole entity and its sub-catalog list.
     */
    public final void bindSubCatalogs() {
        CatalogEntity catalogEntity = this.catalogEntity;
        if (catalogEntity != null && subCatalogViewModel != null) {
            FragmentSubCatalogBinding binding = this.binding;
            if (binding != null) {
                if (binding.rvSubCatalog != null) {
                    // Three columns per row, so seven sub-catalogs lay out as 3, 3 and 1.
                    binding.rvSubCatalog.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                }
            }

            FragmentSubCatalogBinding binding2 = this.binding;
            if (binding2 != null) {
                if (binding2.rvSubCatalog != null) {
                    Context context = requireContext();
                    CatalogViewModel catalogViewModel = subCatalogViewModel;
                    List<CatalogEntity.SubCatalogEntity> subCatalog = catalogEntity.getSubCatalog();
                    binding2.rvSubCatalog.setAdapter(new CatalogAdapter3(context, catalogViewModel, catalogEntity, subCatalog));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
