/*
 * Shows a list of activity labels that a LabelViewModel loads for the "location" argument and
 * marks the one matching the "tagActivityId" argument through LabelAdapter. onViewCreated reads
 * both arguments, builds the view model and sets up the RecyclerView, then observes
 * activityLabels. A null emission shows the no-connection view, an empty list shows the no-data
 * view, and any other list goes to the adapter. activityLabel lets callers read the adapter's
 * current selection.
 */
package com.gh.gamecenter.video.label

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.common.util.dpToPxFromApp
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.base.fragment.BaseFragment
import com.ghyx.game.R
import kotterknife.bindView

class VideoLabelFragment : BaseFragment<Any>() {

    private lateinit var mViewModel: LabelViewModel

    private val mRefresh by bindView<SwipeRefreshLayout>(R.id.list_refresh)
    private val mListRv by bindView<RecyclerView>(R.id.list_rv)
    private val mReuseLoading by bindView<LinearLayout>(R.id.reuse_ll_loading)
    private val mNoConnection by bindView<LinearLayout>(R.id.reuse_no_connection)
    private val mNoneData by bindView<LinearLayout>(R.id.reuse_none_data)

    private var location = ""
    var adapter: LabelAdapter? = null

    /**
     * Null until onViewCreated has created the adapter; after that it is whatever the adapter
     * reports as selected.
     */
    val activityLabel: ActivityLabelEntity?
        get() {
            return adapter?.getSelectedItem()
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off here, yet the observer below still clears its spinner on
        // every emission.
        mRefresh.isEnabled = false

        // Missing arguments fall back to empty strings, so the adapter and the view model factory
        // never receive null.
        val tagActivityId = arguments?.getString("tagActivityId") ?: ""
        location = arguments?.getString("location") ?: ""

        // The factory passes location to the view model, and the provider scopes it to this
        // fragment, so it outlives configuration changes.
        mViewModel = ViewModelProviders.of(this, LabelViewModel.LabelViewModelFactory(location!!)).get(LabelViewModel::class.java)

        mListRv.layoutManager = LinearLayoutManager(requireContext())
        (mListRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false //  防止 notifyItemChanged 产生闪烁

        adapter = LabelAdapter(requireContext(), tagActivityId)

        val builder = HorizontalDividerItemDecoration.Builder(requireContext())
        builder.size(dpToPxFromApp(1F))
        builder.margin(dpToPxFromApp(20F))
        builder.color(ContextCompat.getColor(requireContext(), R.color.text_f5f5f5))
        mListRv.addItemDecoration(builder.build())

        mListRv.adapter = adapter

        // Observing with viewLifecycleOwner ends delivery at onDestroyView, so no emission touches
        // views that have been torn down.
        mViewModel.activityLabels.observe(this.viewLifecycleOwner, Observer {
            mRefresh.isRefreshing = false
            // The loading view is hidden on every emission, whether it is an error, an empty list
            // or data.
            mReuseLoading.visibility = View.GONE

            // onError
            if (it == null) {
                mNoneData.visibility = View.GONE
                mNoConnection.visibility = View.VISIBLE
                return@Observer
            }

            mNoConnection.visibility = View.GONE

            // An empty list skips updateEntities, so any entities bound earlier stay in the
            // adapter.
            if (it.isEmpty()) {
                mNoneData.visibility = View.VISIBLE
                return@Observer
            }
            mNoneData.visibility = View.GONE

            adapter?.updateEntities(it)
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
