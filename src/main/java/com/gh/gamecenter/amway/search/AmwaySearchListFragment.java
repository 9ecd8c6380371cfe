/*
 * Shows the results of a game search and switches between loading, error and no-data panels. In
 * onViewCreated it gets the AmwaySearchViewModel scoped to the activity and builds the adapter
 * around it. It also wires two click targets and observes two LiveData: result lists go to the
 * adapter, and each LoadStatus sets the visibility of all three panels. View lookups go through an
 * id-keyed cache that onDestroyView empties, so every lookup assumes the current view hierarchy
 * exists.
 */
package com.gh.gamecenter.amway.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.suggest.SuggestType;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.Unit;

public final class AmwaySearchListFragment extends BaseFragment {
    /**
     * Maps a view id to the View found for it. It is filled lazily by _$_findCachedViewById and
     * emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    public AmwaySearchViewModel viewModel;

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, and
     * because a null hit counts as a miss, the next call searches the view tree again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            View findViewById = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Must run when the view hierarchy goes away, or later lookups after the view is recreated
     * would return views from the destroyed hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public AmwaySearchAdapter adapter;

    /**
     * Static accessors let the anonymous listeners and lambdas below reach the fields through the
     * outer instance.
     */
    public static final AmwaySearchAdapter getAdapter(AmwaySearchListFragment fragment) {
        return fragment.adapter;
    }

    public static final AmwaySearchViewModel getViewModel(AmwaySearchListFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_amway_search;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String key = "";
        ViewModel provided;
        // The key is the empty literal, so this branch is always taken. The ViewModel is stored
        // under its class in the activity's store and is shared with any other keyless request for
        // AmwaySearchViewModel from the same activity.
        if (key.length() == 0) {
            provided = ViewModelProviders.of(requireActivity(), null).get(AmwaySearchViewModel.class);
        } else {
            provided = ViewModelProviders.of(requireActivity(), null).get(key, AmwaySearchViewModel.class);
        }
        this.viewModel = (AmwaySearchViewModel) provided;
        Context requireContext = requireContext();
        // The adapter gets the same ViewModel instance, so both read and write one shared search
        // state.
        this.adapter = new AmwaySearchAdapter(requireContext, this.viewModel);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // The list is laid out with a LinearLayoutManager built from the fragment's context.
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((TextView) _$_findCachedViewById(R.id.noDataBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The no-data button opens the suggestion screen with the gameCollect type and a
                // fixed prefix text.
                SuggestionActivity.startWithType(AmwaySearchListFragment.this.requireContext(), SuggestType.gameCollect, "求游戏：");
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.errorContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // retrySearch only repeats a request while the ViewModel still holds a non-empty
                // key. The key is cleared after a successful response and kept after a failure.
                AmwaySearchListFragment.getViewModel(AmwaySearchListFragment.this).retrySearch();
            }
        });
        // The fragment is the lifecycle owner, so updates reach the adapter only while it is
        // active. search() publishes the state before the list, so the state observer below runs
        // first for the same response.
        CommonUtilsKt.observeNonNull(this.viewModel.getSearchResultLiveData(), this, it -> {
            AmwaySearchListFragment.getAdapter(AmwaySearchListFragment.this).updateList(it);
            return Unit.INSTANCE;
        });
        // Every handled state sets all three panels, so at most one of them stays visible.
        // INIT_LOADED hides all three and leaves only the list. Any other LoadStatus value leaves
        // the panels as they were.
        CommonUtilsKt.observeNonNull(this.viewModel.getStateLiveData(), this, it -> {
            switch (it) {
                case INIT_LOADING:
                    AmwaySearchListFragment.this.hideError();
                    AmwaySearchListFragment.this.showLoading();
                    AmwaySearchListFragment.this.hideNoData();
                    break;
                case INIT_LOADED:
                    AmwaySearchListFragment.this.hideError();
                    AmwaySearchListFragment.this.hideLoading();
                    AmwaySearchListFragment.this.hideNoData();
                    break;
                case INIT_FAILED:
                    AmwaySearchListFragment.this.hideLoading();
                    AmwaySearchListFragment.this.hideNoData();
                    AmwaySearchListFragment.this.showError();
                    break;
                case INIT_EMPTY:
                    AmwaySearchListFragment.this.showNoData();
                    AmwaySearchListFragment.this.hideError();
                    AmwaySearchListFragment.this.hideLoading();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Like the other show and hide helpers, this reads through the view cache. It must run only
     * while the view exists, because otherwise the lookup returns null.
     */
    public final void showNoData() {
        LinearLayout noDataContainer = (LinearLayout) _$_findCachedViewById(R.id.noDataContainer);
        noDataContainer.setVisibility(View.VISIBLE);
    }

    public final void hideNoData() {
        LinearLayout noDataContainer = (LinearLayout) _$_findCachedViewById(R.id.noDataContainer);
        // The container takes no space in the layout.
        noDataContainer.setVisibility(View.GONE);
    }

    public final void showLoading() {
        LinearLayout loadingContainer = (LinearLayout) _$_findCachedViewById(R.id.loadingContainer);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        LinearLayout loadingContainer = (LinearLayout) _$_findCachedViewById(R.id.loadingContainer);
        loadingContainer.setVisibility(View.GONE);
    }

    public final void showError() {
        LinearLayout errorContainer = (LinearLayout) _$_findCachedViewById(R.id.errorContainer);
        errorContainer.setVisibility(View.VISIBLE);
    }

    public final void hideError() {
        LinearLayout errorContainer = (LinearLayout) _$_findCachedViewById(R.id.errorContainer);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so the cached references to that view
        // are dropped here.
        _$_clearFindViewByIdCache();
    }
}
