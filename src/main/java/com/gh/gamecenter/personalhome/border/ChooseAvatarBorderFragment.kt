/*
 * Shows the border grid inside a parent AvatarBorderFragment and forwards each selection change to
 * it. The view model is created in onCreate, and its pendants are observed for the fragment's
 * lifetime. A null value shows the no-connection view, an empty list shows the no-data view, and
 * any other list is handed to the adapter. onViewCreated builds a three-column grid and a new
 * adapter, then fills it from any list already loaded. Tapping the no-connection view asks the
 * view model to load again.
 */
package com.gh.gamecenter.personalhome.border

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.common.util.dpToPx
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.normal.NormalFragment
import com.ghyx.game.R
import kotterknife.bindView

class ChooseAvatarBorderFragment : NormalFragment() {

    private var adapter: ChooseAvatarBorderAdapter? = null

    private var viewModel: ChooseAvatarBorderViewModel? = null

    val mRefresh: SwipeRefreshLayout by bindView(com.ghyx.game.R.id.list_refresh)

    val mListRv: RecyclerView by bindView(com.ghyx.game.R.id.list_rv)

    val mReuseLoading: LinearLayout by bindView(R.id.reuse_ll_loading)

    val mNoConnection: LinearLayout by bindView(R.id.reuse_no_connection)

    val mNoneData: LinearLayout by bindView(R.id.reuse_none_data)

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(ChooseAvatarBorderViewModel::class.java)

        // The loading view is hidden on every delivery, success or failure. While no view exists,
        // adapter is null and updateData is skipped, so onViewCreated refills the list later.
        viewModel?.pendants?.observe(this, Observer {
            mReuseLoading.visibility = View.GONE
            if (it != null) {
                mNoConnection.visibility = View.GONE
                if (it.isEmpty())
                    mNoneData.visibility = View.VISIBLE
                else {
                    mNoneData.visibility = View.GONE
                    adapter?.updateData(it)
                }
            } else {
                mNoneData.visibility = View.GONE
                mNoConnection.visibility = View.VISIBLE
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled, so new data comes only from the first load and from retry
        // taps.
        mRefresh.isEnabled = false

        // The cast requires the refresh layout's parent to be a RelativeLayout. The margins are
        // set in dp and converted to pixels: 16 on the left and right, 15 on top.
        val layoutParams = mRefresh.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = 16f.dpToPx()
        layoutParams.rightMargin = 16f.dpToPx()
        layoutParams.topMargin = 15f.dpToPx()
        mRefresh.layoutParams = layoutParams

        mListRv.layoutManager = GridLayoutManager(requireContext(), 3)
        // If the parent is not an AvatarBorderFragment, the safe cast yields null and the
        // selection is not forwarded.
        adapter = ChooseAvatarBorderAdapter(requireContext()) { entity, isSelect ->
            val avatarBorderFragment = parentFragment as? AvatarBorderFragment
            avatarBorderFragment?.setSelectedBorder(entity, isSelect)
        }
        // Adds spacing between the grid cells, painted transparent so that only the gap shows.
        mListRv.addItemDecoration(GridSpacingItemColorDecoration(requireContext(), 8, 8, R.color.transparent))
        mListRv.adapter = adapter

        // A recreated view gets a new adapter, so it is filled from the list already delivered.
        viewModel?.pendants?.value?.let {
            // If the last delivery was null (a failure), this block is skipped.
            if (it.isNotEmpty()) adapter?.updateData(it) else mNoneData.visibility = View.VISIBLE
        }

        mNoConnection.setOnClickListener {
            // The retry result comes back through the observer registered in onCreate.
            viewModel?.loadPendants()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
