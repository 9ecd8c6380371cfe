/*
 * Hosts a paged list of special catalog content, backed by SpecialCatalogViewModel and rendered by
 * CatalogAdapter2. Fragment arguments set the catalog id, the title, whether the category-V2
 * variant is used, and the exposure source handed to the view model factory. The adapter and its
 * exposure scroll listener are created together and attached to the list once the view exists. The
 * adapter's auto-scrolling banner is paused and resumed along with the fragment.
 */
package com.gh.gamecenter.catalog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.exposure.ExposureSource;
import com.gh.gamecenter.baselist.ListFragment;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class CatalogFragment3 extends ListFragment<SpecialCatalogItemData, SpecialCatalogViewModel> {
    private ExposureScrollListener mExposureListener;
    private CatalogAdapter2 mAdapter;
    private boolean mIsCategoryV2;
    private HashMap mCache;
    private String mCatalogId = "";
    private String mCatalogTitle = "";

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected CatalogAdapter2 createAdapter() {
        // The adapter is built once and then reused. The exposure listener is created only here,
        // so this must have run before onViewCreated registers that listener.
        if (mAdapter == null) {
            Context context = requireContext();
            mAdapter = new CatalogAdapter2(context, mListViewModel);
            mExposureListener = new ExposureScrollListener(this, mAdapter);
        }
        return mAdapter;
    }

    @Override
    protected SpecialCatalogViewModel createViewModel() {
        // A missing arguments bundle gives a null exposure source. The factory takes the current
        // id, title and V2 flag, so those fields have to be filled before this runs.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this, new SpecialCatalogViewModel.Factory(mCatalogId,
                mCatalogTitle, mIsCategoryV2, getArguments() == null ? null
                : (ExposureSource) getArguments().getParcelable("exposure_source")));
        ViewModel viewModel = viewModelProvider.get(SpecialCatalogViewModel.class);

        return (SpecialCatalogViewModel) viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate so the fields already hold their values if
        // the view model is created during that call. Absent arguments leave V2 off and the id and
        // title empty.
        mIsCategoryV2 = getArguments() != null && getArguments().getBoolean("is_category_v2");
        mCatalogId = getArguments() == null ? "" : getArguments().getString("catalogId", "");
        mCatalogTitle = getArguments() == null ? "" : getArguments().getString("catalog_title", "");
        super.onCreate(savedInstanceState);

        SpecialCatalogViewModel viewModel = mListViewModel;
        if (viewModel != null) {
            // The page name is 首页 when the entrance string contains 首页 (case-sensitive) and 板块
            // otherwise. The view model puts it into its tracking events.
            viewModel.setPageName(StringsKt.contains(mEntrance, "首页", false) ? "首页" : "板块");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面不可见时停止首项的自动滚动，并刷新首项
        if (mAdapter != null && mAdapter.hasAutoScrollBanner()) {
            if (mAdapter != null) {
                mAdapter.setAutoScrollEnabled(false);
            }
            RecyclerView.Adapter adapter = mAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: turns banner auto-scroll back on and rebinds the first row so it picks
        // up the change.
        if (mAdapter != null && mAdapter.hasAutoScrollBanner()) {
            if (mAdapter != null) {
                mAdapter.setAutoScrollEnabled(true);
            }
            RecyclerView.Adapter adapter = mAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListRv.setBackgroundColor(Color.WHITE);
        mListRv.addOnScrollListener(mExposureListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = mCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


}
