/*
 * Shows a paged list of help or QA entries, selected by search keyword, category or QA id, with
 * HelpContentAdapter drawing the rows. onCreate reads qaId, qaCollectionId and the navigation
 * title from the arguments and never changes them. searchKey can later change through
 * setSearchKey, which refreshes the list. provideDataObservable turns the current fields into a
 * query string and chooses between two API calls. The base ListFragment drives paging and calls
 * the load hooks, which switch the search-specific empty view against the generic one.
 */
package com.gh.gamecenter.help

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.ghyx.game.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.gh.gamecenter.entity.HelpEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class HelpContentFragment : ListFragment<HelpEntity, NormalListViewModel<HelpEntity>>() {

    /**
     * 唯一对应的类别，获取内容需要使用
     */
    private var categoryEntity: HelpCategoryEntity? = null
    /**
     * Null means no search. An empty string still selects the keyword query, but counts as no
     * search for auto-loading and the empty view.
     */
    private var searchKey: String? = null
    private var qaId: String? = null
    private var qaCollectionId: String? = null
    private var navigationTitle: String = ""
    private lateinit var mAdapter: HelpContentAdapter
    lateinit var mReuseNoneDataSearch: View
    lateinit var mReuseNoneDataButton: View

    /**
     * Lets the adapter read the category when reporting clicks.
     */
    val category: HelpCategoryEntity?
        get() = categoryEntity

    override fun provideListAdapter(): ListAdapter<*> {
        return mAdapter
    }

    /**
     * Loads on creation only with a non-empty qaId or search key. Otherwise loading waits for
     * loadData or setSearchKey.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return !qaId.isNullOrEmpty() || !searchKey.isNullOrEmpty()
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_help_content
    }

    fun getPageSize(): Int {
        return 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate so the base class sees them there. The
        // adapter and views are built afterwards because they use mListViewModel and mCachedView.
        searchKey = arguments?.getString("searchKey")
        qaId = arguments?.getString("qaId")
        qaCollectionId = arguments?.getString("qaCollectionId")
        navigationTitle = arguments?.getString("navigationTitle") ?: ""
        super.onCreate(savedInstanceState)
        mAdapter = HelpContentAdapter(requireContext(), this, mListViewModel as NormalListViewModel<HelpEntity>, qaId, qaCollectionId, navigationTitle)
        // The adapter keeps its own copy of the keyword, so it must be updated whenever searchKey
        // changes, as setSearchKey does.
        mAdapter.searchKeyword = searchKey ?: ""
        mReuseNoneDataSearch = mCachedView.findViewById(R.id.reuse_none_data_search)

        mReuseNoneDataButton = mCachedView.findViewById<View>(R.id.reuse_none_data_button)
        // Inside HelpAndFeedbackActivity this switches to page 1 in place. Elsewhere it opens that
        // activity at page 1.
        mReuseNoneDataButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (activity is HelpAndFeedbackActivity) {
                    (activity as HelpAndFeedbackActivity).setCurrentPage(1)
                } else {
                    startActivity(HelpAndFeedbackActivity.getIntent(requireContext(), 1))
                }
            }
        })
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * A non-null searchKey comes first, scoped by qaCollectionId and then by qaId. Next comes the
     * category id as help_id, or as qa_id inside a collection. Last comes qaId alone, or an empty
     * string. For example, searchKey "a" with qaId "q" and no collection joins qa_id and keyword.
     */
    override fun provideDataObservable(page: Int): Observable<List<HelpEntity>> {
        val key = searchKey?.let {
            if (qaCollectionId.isNullOrEmpty()) {
                if (qaId.isNullOrEmpty()) {
                    UrlFilterUtils.joinKeyValuePairs("keyword", searchKey)
                } else {
                    UrlFilterUtils.joinKeyValuePairs("qa_id", qaId, "keyword", searchKey)
                }
            } else {
                UrlFilterUtils.joinKeyValuePairs("collection_id", qaCollectionId, "keyword", searchKey)
            }
        } ?: categoryEntity?.let {
            if (qaCollectionId.isNullOrEmpty()) {
                UrlFilterUtils.joinKeyValuePairs("help_id", categoryEntity?.id)
            } else {
                UrlFilterUtils.joinKeyValuePairs("qa_id", categoryEntity?.id)
            }

        } ?: if (qaId.isNullOrEmpty()) {
            ""
        } else {
            UrlFilterUtils.joinKeyValuePairs("qa_id", qaId)
        }

        // searchHelps is used only when both qaId and qaCollectionId are empty. Any QA context
        // goes to getQaContents with the same key and page.
        return if (qaId.isNullOrEmpty() && qaCollectionId.isNullOrEmpty()) {
            RetrofitManager.getInstance(context).api.searchHelps(key, page)
        } else {
            RetrofitManager.getInstance(context).api.getQaContents(key, page)
        }
    }

    override fun createViewModel(): NormalListViewModel<HelpEntity> {
        val application = HaloApp.getInstance().application
        val factory = NormalListViewModel.Factory(application, this)
        return ViewModelProviders.of(this, factory).get(NormalListViewModel::class.java) as NormalListViewModel<HelpEntity>
    }

    /**
     * Starts a normal load on request, for when shouldLoadOnCreate returned false.
     */
    fun loadData() {
        val viewModel = mListViewModel as NormalListViewModel<*>
        viewModel.load(LoadType.NORMAL)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An unchanged key is ignored, so repeating a search does not reload. A null searchKey always
     * differs from the new key.
     */
    fun setSearchKey(key: String) {
        if (key != searchKey) {
            searchKey = key
            mAdapter.searchKeyword = searchKey ?: ""
            refreshList()
        }
    }

    /**
     * With no search, the generic empty view shows and the search one hides. During a search the
     * two are swapped.
     */
    override fun onLoadEmpty() {
        super.onLoadEmpty()
        if (searchKey.isNullOrEmpty()) {
            mReuseNoneDataSearch.visibility = View.GONE
            if (mReuseNoData != null) {
                mReuseNoData?.visibility = View.VISIBLE
            }
        } else {
            mReuseNoneDataSearch.visibility = View.VISIBLE
            if (mReuseNoData != null) {
                mReuseNoData?.visibility = View.GONE
            }
        }
    }

    /**
     * Done, error and loading all hide the search empty view, so it stays visible only after an
     * empty search result.
     */
    override fun onLoadDone() {
        super.onLoadDone()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    override fun onLoadError() {
        super.onLoadError()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    override fun showLoading() {
        super.showLoading()
        mReuseNoneDataSearch.visibility = View.GONE
    }
}
