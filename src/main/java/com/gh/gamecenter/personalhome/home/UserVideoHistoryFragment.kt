/*
 * Shows a user's videos in a two-column grid on the list screen that ListFragment provides, with a
 * header line giving the video total. newInstance packs the user id and counts into arguments, and
 * onCreate unpacks them. getViewModel then builds a UserVideoHistoryViewModel for that user
 * through its Factory, and createAdapter connects the adapter to that same view model. The show
 * overrides adjust the filter row and the empty or offline placeholders.
 */
package com.gh.gamecenter.personalhome.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.common.view.GridSpacingItemDecoration
import com.ghyx.game.R
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.PersonalEntity
import com.fenrovio.assistant.HaloApp

class UserVideoHistoryFragment : ListFragment() {

    /**
     * Stays empty until onCreate reads the arguments; the view model factory captures whatever
     * value this holds when getViewModel first runs.
     */
    private var userId: String = ""

    private var count: PersonalEntity.Count = PersonalEntity.Count()

    override fun getListViewModel(): BaseListViewModel {
        return getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header uses the total from the passed counts, so 12 videos gives 全部视频（12）.
        requireView().findViewById<TextView>(R.id.filterHint).text = "全部视频（${count.video}）"
        // INVISIBLE hides the filter controls but keeps their space in the layout, unlike GONE.
        requireView().findViewById<LinearLayout>(R.id.filterContainer).visibility = View.INVISIBLE

        val layoutManager = GridLayoutManager(requireContext(), 2)

        // The last item (footer) spans both columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // adapter is assigned in createAdapter and read here at layout time; if itemCount
                // is 4, position 3 takes both columns and positions 0 to 2 take one each.
                return if (position == adapter!!.itemCount - 1) 2 else 1
            }
        }

        mListRv.layoutManager = layoutManager

        // This side padding is the same 8dp the item decoration uses for spacing, so the list and
        // the filter row line up.
        mListRv.setPadding(dpToPx(8f), 0, dpToPx(8f), 0)
        requireView().findViewById<RelativeLayout>(R.id.filter).setPadding(dpToPx(8f), 0, dpToPx(8f), 0)
        requireView().findViewById<LinearLayout>(R.id.filterContainer).setPadding(0, dpToPx(10f), 0, dpToPx(10f))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration(2, dpToPx(8f), false)
    }

    private var adapter: UserVideoHistoryAdapter? = null

    private var viewModel: UserVideoHistoryViewModel? = null

    /**
     * ViewModelProviders returns the instance already stored for this fragment when there is one,
     * so the factory and the userId it captures only matter on the first call.
     */
    protected fun getViewModel(): UserVideoHistoryViewModel {
        viewModel = ViewModelProviders.of(this, UserVideoHistoryViewModel.Factory(HaloApp.getInstance().application, userId))
            .get(UserVideoHistoryViewModel::class.java)
        return viewModel!!
    }

    override fun createAdapter(): ListAdapter<*> {
        // The adapter is built once and reused, and it shares the list view model cast to this
        // screen's type.
        if (adapter == null) {
            adapter = UserVideoHistoryAdapter(requireContext(), mListViewModel as UserVideoHistoryViewModel)
        }
        return adapter!!
    }

    override fun showNoData() {
        super.showNoData()
        // After the base call the list is made visible again, and the no-data placeholder gets the
        // screen background color.
        mListRv.visibility = View.VISIBLE
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.ghyx.game.R.color.background))
    }

    override fun showNoConnection() {
        super.showNoConnection()
        // Does the same as showNoData, but for the offline placeholder.
        mListRv.visibility = View.VISIBLE
        mReuseNoConn?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.ghyx.game.R.color.background))
    }

    override fun showContent() {
        super.showContent()
        // The filter row only appears once content has arrived.
        requireView().findViewById<RelativeLayout>(R.id.filter).visibility = View.VISIBLE
    }

    override fun getLayoutId() = com.ghyx.game.R.layout.fragment_user_history

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(userId: String, count: PersonalEntity.Count): UserVideoHistoryFragment {
            val fragment = UserVideoHistoryFragment()
            // count is passed as a Parcelable and read back in onCreate with getParcelable.
            fragment.arguments = bundleOf("user_id" to userId, "count" to count)
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The arguments are read before super.onCreate, so userId and count are already set for
        // anything the base class does during creation; a missing count falls back to an empty
        // Count.
        arguments?.let {
            userId = it.getString("user_id", "")
            count = it.getParcelable("count") ?: PersonalEntity.Count()
        }
        super.onCreate(bundle)
    }

}
