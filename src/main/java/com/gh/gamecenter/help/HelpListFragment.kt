/*
 * Shows a paged list of help or QA entries from the server, optionally narrowed by a search
 * keyword, a QA id, a collection id or a category. onCreate reads the QA id, the collection id and
 * the first search key from the arguments. provideDataObservable turns them into a filter query
 * and chooses between the help-search endpoint and the content-search endpoint. setSearchKey
 * passes the new text to the adapter and reloads the list. The load callbacks switch between the
 * generic empty view and a search-specific one, whose button opens page 1 of
 * HelpAndFeedbackActivity.
 */
package com.gh.gamecenter.help

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MapUtils
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.gh.gamecenter.entity.HelpEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class HelpListFragment : ListFragment<HelpEntity, NormalListViewModel<HelpEntity>>() {


    private var helpCategory: HelpCategoryEntity? = null
    private var collectionId: String? = null
    private var qaId: String? = null
    /**
     * Null and empty mean different things here. Any non-null key, even an empty one, makes
     * provideDataObservable send a keyword query, while onLoadEmpty treats an empty key as no
     * search.
     */
    private var searchKey: String? = null
    private var navigationTitle: String = ""

    /**
     * Both views are assigned in onCreate from mCachedView, so reading them earlier throws.
     */
    lateinit var mReuseNoneDataSearch: View
    lateinit var mReuseNoneDataButton: View

    private lateinit var mAdapter: HelpListAdapter

    /**
     * With neither a QA id nor a search key, nothing loads on create, and loadInitialData can
     * start the first load later.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return !qaId.isNullOrEmpty() || !searchKey.isNullOrEmpty()
    }


    override fun showLoading() {
        super.showLoading()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    override fun onLoadEmpty() {
        super.onLoadEmpty()
        // With no search key the generic empty view is shown. With a key, the search-specific
        // empty view and its button replace it.
        if (searchKey.isNullOrEmpty()) {
            mReuseNoneDataSearch.visibility = View.GONE
            mReuseNoData?.visibility = View.VISIBLE
        } else {
            mReuseNoneDataSearch.visibility = View.VISIBLE
            mReuseNoData?.visibility = View.GONE
        }
    }

    override fun onLoadDone() {
        super.onLoadDone()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    /**
     * A new search key reloads the list from its first page (showLoading hides the search empty
     * view).
     */
    fun onSearchChanged() {
        refreshList()
    }

    fun getCategory(): HelpCategoryEntity? {
        return helpCategory
    }

    /**
     * Returns the instance built in onCreate rather than creating a new adapter.
     */
    override fun createAdapter(): HelpListAdapter {
        return mAdapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }


    override fun createViewModel(): NormalListViewModel<HelpEntity> {
        return ViewModelProviders.of(
            this,
            NormalListViewModel.Factory(
                HaloApp.getInstance().asApplication(),
                this
            )
        ).get(NormalListViewModel::class.java) as NormalListViewModel<HelpEntity>
    }

    /**
     * An equal key is ignored, so repeating the same input does not reload. A change from null to
     * an empty string still counts as a change.
     */
    fun setSearchKey(key: String) {
        if (key != searchKey) {
            searchKey = key
            mAdapter.setSearchText(key)
            onSearchChanged()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so these fields are already set when the
        // base class's setup runs.
        searchKey = arguments?.getString("searchKey")
        qaId = arguments?.getString("qaId")
        collectionId = arguments?.getString("qaCollectionId")
        navigationTitle = arguments?.getString("navigationTitle") ?: ""
        super.onCreate(savedInstanceState)
        // The adapter is built after super.onCreate because it takes mListViewModel, and the views
        // below are looked up in mCachedView.
        mAdapter = HelpListAdapter(
            requireContext(),
            this,
            mListViewModel,
            qaId,
            collectionId,
            navigationTitle
        )
        mAdapter.setSearchText(searchKey ?: "")
        mReuseNoneDataSearch = mCachedView.findViewById(R.id.reuse_none_data_search)
        mReuseNoneDataButton = mCachedView.findViewById(R.id.reuse_none_data_button)
        // Inside HelpAndFeedbackActivity the button switches that activity to page 1. Anywhere
        // else it starts the activity on page 1.
        mReuseNoneDataButton.setOnClickListener {
            if (activity is HelpAndFeedbackActivity) {
                (activity as HelpAndFeedbackActivity).setCurrentPage(1)
            } else {
                startActivity(HelpAndFeedbackActivity.getIntent(requireContext(), 1))
            }
        }
    }

    override fun provideDataObservable(page: Int): Observable<List<HelpEntity>> {
        // A search takes precedence over a category, and a category over a bare QA id. For
        // example, the search key "abc" with a collection id filters by collection_id and keyword.
        // With none of these set, the query is empty.
        val filterQuery: String = when {
            searchKey != null -> {
                // Search.
                if(!collectionId.isNullOrEmpty()) {
                    // Search by collection id.
                    MapUtils.buildFilterQuery("collection_id", collectionId, "keyword", searchKey)
                } else if(!qaId.isNullOrEmpty()) {
                    // Search by QA id.
                    MapUtils.buildFilterQuery("qa_id", qaId, "keyword", searchKey)
                } else {
                    MapUtils.buildFilterQuery("keyword", searchKey)
                }
            }
            // Inside a collection the category id is sent as qa_id; otherwise it is sent as
            // help_id.
            helpCategory != null -> {
                if(!collectionId.isNullOrEmpty()) {
                    // Filter by QA id.
                    MapUtils.buildFilterQuery("qa_id", helpCategory?.id)
                } else {
                    MapUtils.buildFilterQuery("help_id", helpCategory?.id)
                }
            }
            !qaId.isNullOrEmpty() -> MapUtils.buildFilterQuery("qa_id", qaId)
            else -> ""
        }
        // The help-search endpoint is used only when there is neither a QA id nor a collection id.
        // Either one switches to the content endpoint, with the same query and page.
        return if (qaId.isNullOrEmpty() && collectionId.isNullOrEmpty()) {
            RetrofitManager.getInstance(context).getApi().searchHelps(filterQuery, page)
        } else {
            RetrofitManager.getInstance(context).getApi().searchContents(filterQuery, page)
        }
    }

    /**
     * Starts a normal load, for the case where shouldLoadOnCreate returned false.
     */
    fun loadInitialData() {
        mListViewModel.load(LoadType.NORMAL)
    }

    fun getPageSize(): Int {
        return 10
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_content
    }

}
