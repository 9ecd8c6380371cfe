/*
 * Shows the opened communities as a list driven by CommunitySelectViewModel, through a
 * CommunitySelectOpenedAdapter built once per fragment. It draws no item decoration. Once the view
 * exists, it raises prefetching and the view cache to twenty rows.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel;

import java.util.HashMap;

public final class CommunitySelectListFragment extends ListFragment<CommunitySelectItem, CommunitySelectViewModel> {
    private CommunitySelectOpenedAdapter adapter;
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected CommunitySelectOpenedAdapter getAdapter() {
        // Created on the first request and reused afterwards, so the adapter and the view model it
        // holds stay the same for the fragment's life. The base class's view model field must
        // already be set by then.
        if (this.adapter == null) {
            Context requireContext = requireContext();
            ListViewModel listViewModel = this.mListViewModel;
            this.adapter = new CommunitySelectOpenedAdapter(requireContext, (CommunitySelectViewModel) listViewModel);
        }
        CommunitySelectOpenedAdapter communitySelectOpenedAdapter = this.adapter;
        return communitySelectOpenedAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null leaves the rows without an item decoration.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Runs after super, which the code below relies on to have set the layout manager and list
        // view fields.
        super.onViewCreated(view, bundle);
        LinearLayoutManager linearLayoutManager = this.mLayoutManager;
        // Prefetches 20 items ahead and keeps 20 off-screen rows, so scrolling back to them does
        // not rebind them.
        linearLayoutManager.setInitialPrefetchItemCount(20);
        this.mListRv.setItemViewCacheSize(20);
    }
}
