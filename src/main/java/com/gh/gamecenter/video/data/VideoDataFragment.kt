/*
 * Shows a screen of the signed-in user's video statistics. Setup styles the toolbar for a
 * transparent background and connects pull-to-refresh and the retry view to
 * `VideoDataViewModel.refresh()`. It then observes `resultLiveData`. Each emission passes through
 * `handleResource`, which hides the loading indicators and either fills the list or shows the
 * no-connection view. The ViewModel can emit several times in one refresh, so the list may grow
 * from one row to three as data arrives.
 */
package com.gh.gamecenter.video.data

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.DisplayUtils
import com.gh.common.util.dpToPx
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.entity.VideoDataItem
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.mvvm.Status
import com.ghyx.game.R

class VideoDataFragment : BaseFragment<Any>() {

    /**
     * Created in `onViewCreated`. It is nullable, so `handleResource` reaches it through safe
     * calls.
     */
    private var adapter: VideoDataAdapter? = null
    /**
     * Assigned below the refresh listener that reads it. This works because that listener only
     * runs on a later user swipe.
     */
    private lateinit var viewModel: VideoDataViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // White title and a white back icon match the transparent toolbar background set a few
        // lines later.
        requireView().findViewById<TextView>(com.ghyx.game.R.id.normal_title)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<Toolbar>(com.ghyx.game.R.id.normal_toolbar).navigationIcon =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_toolbar_back_white
            )
        requireView().findViewById<Toolbar>(com.ghyx.game.R.id.normal_toolbar)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        requireView().findViewById<TextView>(com.ghyx.game.R.id.normal_title).text = "视频数据"
        // Back navigation finishes the whole host activity rather than popping this fragment.
        requireView().findViewById<Toolbar>(com.ghyx.game.R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The spinner's end offset is 80dp, passed through `dpToPx`, plus the status bar height.
        // For example, 240px plus a 72px status bar gives 312px. The start offset is 0, and
        // `false` turns off scaling.
        requireView().findViewById<SwipeRefreshLayout>(com.ghyx.game.R.id.refreshView)?.setProgressViewOffset(
            false,
            0,
            80F.dpToPx() + DisplayUtils.getStatusBarHeight(requireContext().resources)
        )

        requireView().findViewById<SwipeRefreshLayout>(com.ghyx.game.R.id.refreshView)?.setOnRefreshListener {
            viewModel.refresh()
        }

        // Scoped to this fragment, so the ViewModel and its last `resultLiveData` value outlive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(VideoDataViewModel::class.java)

        adapter = VideoDataAdapter(requireContext())
        requireView().findViewById<RecyclerView>(com.ghyx.game.R.id.listRv).apply {
            layoutManager = FixLinearLayoutManager(requireContext())
            addItemDecoration(VerticalItemDecoration(requireContext(), 40F, false, R.color.white))
            // The qualified name is required because inside `apply`, `adapter` would mean the
            // RecyclerView's own property.
            adapter = this@VideoDataFragment.adapter
        }

        // Refresh starts before observing. This is harmless because LiveData hands its latest
        // value to a newly registered observer.
        viewModel.refresh()
        viewModel.resultLiveData.observe(viewLifecycleOwner, object :
            Observer<Resource<ArrayList<VideoDataItem>>> {
            override fun onChanged(t: Resource<ArrayList<VideoDataItem>>?) {
                // Non-null is assumed; the ViewModel only ever posts non-null `Resource` objects.
                handleResource(t!!)
            }
        })
    }

    /**
     * Runs for every emission, including each partial success in the three-stage load. Each call
     * stops the refresh spinner and hides the loading view. Any status other than SUCCESS replaces
     * the list with the error view, even if earlier rows were already shown.
     */
    private fun handleResource(it: Resource<ArrayList<VideoDataItem>>) {
        requireView().findViewById<SwipeRefreshLayout>(com.ghyx.game.R.id.refreshView)?.isRefreshing = false
        requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_ll_loading).visibility =
            View.GONE
        when (it.status) {
            Status.SUCCESS -> {
                requireView().findViewById<RecyclerView>(com.ghyx.game.R.id.listRv).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_no_connection).visibility =
                    View.GONE
                // The ViewModel sends the same `ArrayList` each time with new items appended, so a
                // full `notifyDataSetChanged` rebinds every row.
                adapter?.setData(it.data)
                adapter?.notifyDataSetChanged()
            }
            else -> {
                showNoConnectionView()
            }
        }
    }

    /**
     * Swaps the list for the no-connection view. A tap hides that view, shows the loading view and
     * restarts the load. The next emission hides the loading view again through `handleResource`.
     * The click listener is set anew on every call.
     */
    private fun showNoConnectionView() {
        requireView().findViewById<RecyclerView>(com.ghyx.game.R.id.listRv).visibility = View.GONE
        requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_no_connection).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_no_connection).setOnClickListener {
            requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_no_connection).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.reuse_ll_loading).visibility =
                View.VISIBLE

            viewModel.refresh()
        }
    }

    /**
     * This layout must contain every ID looked up above. Otherwise the non-null member calls on
     * `findViewById` results fail at runtime.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_data
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
