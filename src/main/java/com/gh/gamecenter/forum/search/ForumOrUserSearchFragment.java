/*
 * Shows paged answer results for one search key, scoped by the forum id taken from the fragment's
 * bbs_id argument. The key can arrive before or after the view model exists: setSearchKey stores
 * it and searches at once if the view model is ready, and onViewCreated searches again with the
 * stored key. Results are drawn by a SearchAnswerAdapter created on first use, with thin dividers
 * and a customised empty-result view.
 */
package com.gh.gamecenter.forum.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DensityUtils;
import com.gh.common.view.divider.HorizontalDividerItemDecoration;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

import java.util.HashMap;

public final class ForumOrUserSearchFragment extends ListFragment<AnswerEntity, ForumOrUserSearchViewModel> {
    /**
     * Empty until onCreate reads bbs_id; handed to the view model factory.
     */
    private String bbsId = "";
    /**
     * Last key passed to setSearchKey; replayed in onViewCreated.
     */
    private String searchKey = "";
    private SearchAnswerAdapter searchAdapter;
    private HashMap<Integer, View> viewCache;

    /**
     * Creates the adapter on the first call and reuses it after that, tagging its entrance with a
     * search suffix. provideSyncAdapter returns this same field, which is null before the first
     * call.
     */
    @Override
    public SearchAnswerAdapter getAdapter() {
        SearchAnswerAdapter adapter = this.searchAdapter;
        if (adapter == null) {
            Context context = this.requireContext();
            String entrance = this.mEntrance + "+(搜索)";
            adapter = new SearchAnswerAdapter(context, this.viewModel, entrance);
            this.searchAdapter = adapter;
        }

        return adapter;
    }

    @Override
    protected SearchAnswerAdapter provideSyncAdapter() {
        return this.searchAdapter;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    /**
     * Uses a factory so the view model receives bbsId. The provider returns an instance already
     * scoped to this fragment if one exists, so bbsId only takes effect when the view model is
     * first created.
     */
    @Override
    protected ForumOrUserSearchViewModel createViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this, new ForumOrUserSearchViewModel.ViewModelFactory(this.bbsId)).get(ForumOrUserSearchViewModel.class);
        return (ForumOrUserSearchViewModel) viewModel;
    }

    /**
     * Dividers are 0.5dp thick with a 20dp margin, both converted to pixels.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this.requireContext());
        builder.size(DensityUtils.dip2px(0.5F));
        HorizontalDividerItemDecoration.Builder dividerBuilder = builder;
        dividerBuilder.margin(DensityUtils.dip2px(20.0F));
        dividerBuilder.color(ContextCompat.getColor(this.requireContext(), R.color.text_f5f5f5));
        return dividerBuilder.build();
    }

    /**
     * Before the view model exists, only the field is updated, and the search runs later from
     * onViewCreated.
     */
    public final void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        ForumOrUserSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.search(searchKey);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        String argBbsId;
        if (arguments != null) {
            argBbsId = arguments.getString("bbs_id");
        } else {
            argBbsId = null;
        }

        // A missing bundle or key gives an empty id.
        this.bbsId = argBbsId != null ? argBbsId : "";
        // bbsId is assigned before super.onCreate, so a createViewModel call made during that call
        // sees the argument value and not the empty default.
        super.onCreate(savedInstanceState);
        this.mListRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mListRv.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        // The empty view may be absent, so each change checks it and its child view for null.
        if (this.mReuseNoData != null) {
            ImageView noDataIv = (ImageView) this.mReuseNoData.findViewById(R.id.reuseNoneDataIv);
            if (noDataIv != null) {
                noDataIv.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.pic_no_data));
            }
        }

        if (this.mReuseNoData != null) {
            TextView noDataTv = (TextView) this.mReuseNoData.findViewById(R.id.reuse_tv_none_data);
            if (noDataTv != null) {
                noDataTv.setText("搜索结果为空，换个搜索词试试");
            }
        }

        if (this.mReuseNoData != null) {
            this.mReuseNoData.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Searches with the stored key, so a key set before the view model existed still loads.
        ForumOrUserSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.search(this.searchKey);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none outlive the destroyed view hierarchy.
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
