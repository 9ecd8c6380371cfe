/*
 * Hosts a list of community articles in either collection or history mode, chosen by the "type"
 * argument. The fragment creates the view model once and stamps it with that type; the adapter
 * then receives the same view model. getAdapter relies on getViewModel having run first, because
 * it unwraps articleViewModel with !!. A collection-change event refreshes the list, but only in
 * collection mode.
 */
package com.gh.gamecenter.collection

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.CollectionHelper
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.qa.entity.ArticleEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityArticleFragment : com.gh.gamecenter.baselist.ListFragment<ArticleEntity, CommunityArticleViewModel>() {

    private var articleViewModel: CommunityArticleViewModel? = null
    private var adapter: CommunityArticleAdapter? = null
    /**
     * Collection mode is the default when no "type" argument is given.
     */
    private var type = Type.COLLECTION.value

    enum class Type(val value: String) {
        COLLECTION("collection"),
        HISTORY("history")
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return getAdapter()
    }

    override fun createViewModel(): CommunityArticleViewModel {
        return getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // type is assigned before super.onCreate, so it is already set when the base class starts
        // its setup.
        type = arguments?.getString("type", Type.COLLECTION.value) ?: Type.COLLECTION.value
        super.onCreate(savedInstanceState)
    }

    override fun getAdapter(): CommunityArticleAdapter {
        if (adapter == null) {
            // Throws if getViewModel has not been called yet, since the view model is unwrapped
            // with !!.
            adapter = CommunityArticleAdapter(requireContext(), articleViewModel!!, mEntrance)
        }
        return adapter!!
    }

    protected fun getViewModel(): CommunityArticleViewModel {
        if (articleViewModel == null) {
            // The type is copied into the view model only when this fragment first fetches it.
            articleViewModel = ViewModelProviders.of(this).get(CommunityArticleViewModel::class.java).also { it.type = type }
        }
        return articleViewModel!!
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(collection: EBCollectionChanged) {
        // The list refreshes only when community-article collections change and this fragment
        // shows the collection. History lists ignore the event.
        if (collection.collectionType == CollectionHelper.CollectionType.communityArticle
                && type == Type.COLLECTION.value) {
            (mListViewModel as CommunityArticleViewModel).load(LoadType.REFRESH)
        }
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        // Returns the cached adapter, which is null until getAdapter has created it.
        return this.adapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
