/*
 * Hosts a paged list of the current community's newest recommended answers, wiring an
 * ExampleAdapter and a NormalListViewModel into the ListFragment base and switching page sync on.
 * The base class calls the provide methods; the adapter is created lazily once and reused, each
 * page's data comes from the API with the current community id, and provideSyncAdapter hands back
 * whatever adapter the RecyclerView holds.
 */
package com.gh.common.syncpage.example

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class ExampleFragment : ListFragment() {

    private var adapter: ExampleAdapter? = null

    override fun provideListAdapter(): ListAdapter<AnswerEntity> {
        return getAdapter()
    }

    override fun provideListViewModel(): BaseListViewModel {
        return obtainViewModel()
    }

    /**
     * Created on first call and kept, so repeated calls from the base class return the same
     * adapter.
     */
    protected fun getAdapter(): ExampleAdapter {
        if (adapter == null) {
            adapter = ExampleAdapter(requireContext())
        }
        return adapter!!
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(context, 8f, false)
    }

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        return RetrofitManager.getInstance(context).getApi()
            .getCommunitiesRecommendNewest(UserManager.getInstance().community.id, page)
    }

    /**
     * The factory receives this fragment; the cast supplies the element type that the class-based
     * lookup cannot carry.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun obtainViewModel(): NormalListViewModel<AnswerEntity> {
        return ViewModelProviders.of(
            this,
            NormalListViewModel.Factory(HaloApp.getInstance().application, this)
        )
            .get(NormalListViewModel::class.java) as NormalListViewModel<AnswerEntity>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        // Returns the RecyclerView's current adapter, or null if none is set yet.
        return mListRv.adapter
    }

    /**
     * Page sync is always on for this fragment.
     */
    override fun enableSync(): Boolean {
        return true
    }
}
