/*
 * Base fragment for a search-result list: it stores the key, hands it to the adapter for
 * highlighting and history, and starts a REFRESH load on its view model. A search starts either
 * from the "searchKey" argument once the view exists or from a later direct call to search. The
 * load callbacks then switch between the no-connection, no-data and loading views. Pull-to-refresh
 * is disabled, so loading only starts through search, and subclasses supply the adapter through
 * createAdapter, which every adapter access here goes through.
 */
package com.gh.gamecenter.qa.search.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType

abstract class BaseAskSearchFragment<T, VM : BaseListViewModel<T>> : ListFragment<T, VM>() {
    private var searchKey: String = ""
    /**
     * Read from the "question_tag" argument and stays null when that argument is absent.
     */
    private var questionTag: String? = ""
    private var columnId: String? = ""

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*> {
        return getSearchAdapter()
    }

    protected fun getSearchKey(): String {
        return searchKey
    }

    protected fun getQuestionTag(): String? {
        return questionTag
    }

    protected fun setQuestionTag(questionTag: String?) {
        this.questionTag = questionTag
    }

    protected fun getColumnId(): String? {
        return columnId
    }

    protected fun setColumnId(columnId: String?) {
        this.columnId = columnId
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return createAdapter()
    }

    /**
     * Arguments are read before super.onCreate so the tag and column id are already set for
     * whatever the base creation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        questionTag = arguments?.getString("question_tag")
        columnId = arguments?.getString("column_id")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchKey = arguments?.getString("searchKey")

        // Pull-to-refresh is switched off and the loading view hidden until a search actually
        // starts.
        mListRefresh?.setEnabled(false)
        mListLoading?.setVisibility(View.GONE)

        // A missing argument leaves the list blank until search is called; an empty one goes
        // through search's clearing path.
        if (searchKey != null) {
            search(searchKey)
        }
    }

    /**
     * Also the entry point of every non-empty search: it hides the error and empty views and shows
     * the loading view instead of the refresh spinner.
     */
    override fun onRefresh() {
        mReuseNoConn?.setVisibility(View.GONE)
        mReuseNoData?.setVisibility(View.GONE)
        mListLoading?.setVisibility(View.VISIBLE)
        mListRefresh?.setRefreshing(false)
        mListViewModel.load(LoadType.REFRESH)
    }

    override fun onLoadDone() {
        mReuseNoConn?.setVisibility(View.GONE)
        mReuseNoData?.setVisibility(View.GONE)
        mListLoading?.setVisibility(View.GONE)
        mListRefresh?.setRefreshing(false)
    }

    override fun onLoadError() {
        mReuseNoConn?.setVisibility(View.VISIBLE)
        mReuseNoData?.setVisibility(View.GONE)
        mListLoading?.setVisibility(View.GONE)
        mListRefresh!!.setRefreshing(false)
        // Clears the previous results so they do not stay visible under the error view.
        createAdapter().setListData(null)
    }

    override fun onLoadEmpty() {
        mReuseNoConn?.setVisibility(View.GONE)
        mReuseNoData?.setVisibility(View.VISIBLE)
        mListLoading?.setVisibility(View.GONE)
        mListRefresh!!.setRefreshing(false)
        // Clears the previous results so the no-data view stands alone.
        createAdapter().setListData(null)
    }

    /**
     * Opts this list into sync-page observation, paired with the adapter's ISyncAdapterHandler.
     */
    override fun addSyncPageObserver(): Boolean {
        return true
    }

    fun search(searchKey: String) {
        this.searchKey = searchKey

        // An empty key clears the list without loading and leaves the adapter's key at its
        // previous value.
        if (TextUtils.isEmpty(searchKey)) {
            mReuseNoConn?.setVisibility(View.GONE)
            mReuseNoData?.setVisibility(View.GONE)
            mListLoading?.setVisibility(View.GONE)
            createAdapter().setListData(null)
            return
        }
        // The adapter needs the key before the load returns, for highlighting bound rows and for
        // recording history.
        createAdapter().setSearchKey(searchKey)
        onRefresh()
    }

    protected abstract fun createAdapter(): BaseAskSearchAdapter<T>

    protected open fun getSearchAdapter(): BaseAskSearchAdapter<T> {
        return createAdapter()
    }
}
