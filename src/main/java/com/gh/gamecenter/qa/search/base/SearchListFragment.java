/*
 * Base class for search result lists: it turns a search key into a refresh of the list view model
 * and keeps the no-connection, no-data and loading views in step with each load outcome. The
 * subclass supplies one SearchResultAdapter, which also serves as the list adapter and the sync
 * adapter. A search starts either from a "searchKey" fragment argument once the view exists or
 * from a later call to search(). An empty key clears the results instead of loading. The question
 * tag and column id come from the arguments and are kept for subclasses.
 */
package com.gh.gamecenter.qa.search.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class SearchListFragment<T, VM extends ListViewModel<T, T>> extends ListFragment<T, VM> {

    /**
     * All three fields start empty. onCreate replaces questionTag and columnId with the argument
     * values, which are null when an argument is missing.
     */
    private String searchKey = "";
    private String questionTag = "";
    private String columnId = "";

    /**
     * A successful load with data hides every status view and stops the refresh indicator, leaving
     * only the list visible.
     */
    @Override
    public void onLoadDone() {

        if (this.mReuseNoConn != null) {
            this.mReuseNoConn.setVisibility(View.GONE);
        }
        if (this.mReuseNoData != null) {
            this.mReuseNoData.setVisibility(View.GONE);
        }
        if (this.mListLoading != null) {
            this.mListLoading.setVisibility(View.GONE);
        }
        if (this.mListRefresh != null) {
            this.mListRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadEmpty() {
        if (this.mReuseNoConn != null) {
            this.mReuseNoConn.setVisibility(View.GONE);
        }
        if (this.mReuseNoData != null) {
            this.mReuseNoData.setVisibility(View.VISIBLE);
        }
        if (this.mListLoading != null) {
            this.mListLoading.setVisibility(View.GONE);
        }
        this.mListRefresh.setRefreshing(false);
        // Submitting null clears the previous search's rows, so they do not stay visible beside
        // the no-data view.
        provideSearchAdapter().submitData(null);
    }

    @Override
    public void onLoadError() {
        if (this.mReuseNoConn != null) {
            this.mReuseNoConn.setVisibility(View.VISIBLE);
        }
        if (this.mReuseNoData != null) {
            this.mReuseNoData.setVisibility(View.GONE);
        }
        if (this.mListLoading != null) {
            this.mListLoading.setVisibility(View.GONE);
        }
        this.mListRefresh.setRefreshing(false);
        provideSearchAdapter().submitData(null);
    }

    /**
     * Both the list adapter and the sync adapter come from provideSearchAdapter. A subclass must
     * therefore return the same instance each time, because search() sets the key on whatever that
     * method returns.
     */
    @Override
    public BaseListAdapter<?> provideListAdapter() {
        return provideSearchAdapter();
    }

    protected final String getColumnId() {
        return columnId;
    }

    protected final void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    protected final String getSearchKey() {
        return searchKey;
    }

    protected final String getQuestionTag() {
        return questionTag;
    }

    protected final void setQuestionTag(String questionTag) {
        this.questionTag = questionTag;
    }

    @Override
    protected SearchResultAdapter<T> provideSyncAdapter() {
        return provideSearchAdapter();
    }

    /**
     * Opts this list into the base class's sync page observer.
     */
    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each argument is read from a fresh getArguments() call, and a null bundle leaves both
        // fields null.
        Bundle arguments = getArguments();
        questionTag = arguments != null ? arguments.getString("question_tag") : null;
        arguments = getArguments();
        columnId = arguments != null ? arguments.getString("column_id") : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        if (mReuseNoConn != null) {
            mReuseNoConn.setVisibility(View.GONE);
        }
        if (mReuseNoData != null) {
            mReuseNoData.setVisibility(View.GONE);
        }
        if (mListLoading != null) {
            mListLoading.setVisibility(View.VISIBLE);
        }
        if (mListRefresh != null) {
            // The swipe indicator is turned off and the separate loading view is shown instead.
            // The view model is then asked for a refresh load with the current key.
            mListRefresh.setRefreshing(false);
        }
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String searchKey = arguments != null ? arguments.getString("searchKey") : null;
        if (this.mListRefresh != null) {
            // Users cannot start a reload by pulling, so reloading goes through search().
            this.mListRefresh.setEnabled(false);
        }
        if (this.mListLoading != null) {
            this.mListLoading.setVisibility(View.GONE);
        }
        // Without a "searchKey" argument the list stays idle until search() is called.
        if (searchKey != null) {
            this.search(searchKey);
        }
    }

    /**
     * This is called on every search and on every empty and error load, so it must return one
     * adapter instance for the fragment's lifetime.
     */
    protected abstract SearchResultAdapter<T> provideSearchAdapter();

    public final void search(@NotNull String searchKey) {
        this.searchKey = searchKey;
        // TextUtils.isEmpty also treats null as empty. In that case the key is stored, all status
        // views are hidden and the adapter is cleared without touching the view model.
        if (TextUtils.isEmpty(searchKey)) {
            if (this.mReuseNoConn != null) {
                this.mReuseNoConn.setVisibility(View.GONE);
            }
            if (this.mReuseNoData != null) {
                this.mReuseNoData.setVisibility(View.GONE);
            }
            if (this.mListLoading != null) {
                this.mListLoading.setVisibility(View.GONE);
            }
            provideSearchAdapter().submitData(null);
        } else {
            // The adapter gets the key before the reload, so rows bound from the new data
            // highlight it.
            provideSearchAdapter().setSearchKey(searchKey);
            this.onRefresh();
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    private HashMap findViewCache;
}
