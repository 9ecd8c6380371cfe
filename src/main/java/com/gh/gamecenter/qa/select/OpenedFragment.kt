/*
 * Lists community selections from OpenedViewModel in a RecyclerView, with no item decoration and
 * with row prefetch and view caching raised.
 */
package com.gh.gamecenter.qa.select

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment

class OpenedFragment : ListFragment<CommunitySelectOpenItem, OpenedViewModel>() {

    private var adapter: OpenedAdapter? = null

    override fun getAdapter(): ListAdapter<*> {
        return getOpenedAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefetch and cache 20 rows so that scrolling back reuses views instead of rebinding
        // them.
        mLayoutManager.initialPrefetchItemCount = 20
        mListRv.setItemViewCacheSize(20)
    }

    /**
     * Built on the first call and then kept, so the base list and any other caller share one
     * adapter. requireContext needs the fragment to be attached.
     */
    protected fun getOpenedAdapter(): OpenedAdapter {
        if (adapter == null) {
            adapter = OpenedAdapter(requireContext(), mListViewModel)
        }
        return adapter!!
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
