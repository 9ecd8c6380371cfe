/*
 * Shows one category of avatar borders in a three-column grid. A view model keyed by the category
 * id loads the list, and its LiveData switches the page between the loading, no-connection, empty
 * and list states. Taps on items are passed to the parent AvatarBorderFragment. On every resume
 * the parent's bottom bar is shown or hidden to match this page's free flag. The list loads once,
 * on the first resume; a retry tap or request code 411 reloads it.
 */
package com.gh.gamecenter.personalhome.border

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.common.util.dpToPxFromApp
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.base.fragment.BaseFragment
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R
import kotterknife.bindView

class AvatarBorderListFragment : BaseFragment<Any>() {

    /**
     * kotterknife resolves each view on first access, so these must only be read once the view
     * exists.
     */
    val mRefresh: SwipeRefreshLayout by bindView(R.id.list_refresh)
    val mListRv: RecyclerView by bindView(R.id.list_rv)
    val mReuseLoading: LinearLayout by bindView(R.id.reuse_ll_loading)
    val mNoConnection: LinearLayout by bindView(R.id.reuse_no_connection)
    val mNoneData: LinearLayout by bindView(R.id.reuse_none_data)

    var adapter: AvatarBorderAdapter? = null
    var viewModel: AvatarBorderListViewModel? = null

    /**
     * Defaults apply when the arguments lack a value: an empty category id and a free page.
     */
    private var categoryId = ""

    private var isFree = true
    /**
     * Set on the fragment rather than its view, so a recreated view does not load the list again.
     */
    private var hasLoaded = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_list
    }

    /**
     * Does nothing when the parent is not an AvatarBorderFragment.
     */
    fun updateParentVisibility(visible: Boolean) {
        (parentFragment as? AvatarBorderFragment)?.run {
            setBottomBarVisible(visible)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 411 reloads the list whatever the result code is.
        if (requestCode == 411) {
            viewModel?.loadAvatars()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("category_id") ?: ""
        isFree = arguments?.getBoolean("is_free") ?: true
        // The factory passes categoryId to the view model, and scoping it to this fragment keeps
        // one instance per page.
        viewModel = ViewModelProviders.of(this, AvatarBorderListViewModel.AvatarBorderListViewModelFactory(HaloApp.getInstance().application, categoryId)).get(AvatarBorderListViewModel::class.java)
        // The observer uses the fragment as lifecycle owner, so it is registered once per
        // fragment, not once per view.
        viewModel?.avatarsLiveData?.observe(this, Observer {
            mReuseLoading.visibility = View.GONE
            // A null list shows the no-connection view, an empty one the empty view, and anything
            // else goes to the adapter.
            if (it != null) {
                mNoConnection.visibility = View.GONE
                if (it.isNotEmpty()) {
                    mNoneData.visibility = View.GONE
                    adapter?.setData(it)
                } else {
                    mNoneData.visibility = View.VISIBLE
                }
            } else {
                mNoneData.visibility = View.GONE
                mNoConnection.visibility = View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because sibling pages share the parent's bottom bar and may have
        // changed it.
        updateParentVisibility(isFree)
        // The first resume loads the list. Later resumes only redraw it, so selection changes made
        // while away are shown.
        if (!hasLoaded) {
            viewModel?.loadAvatars()
            hasLoaded = true
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; the layout only wraps the grid.
        mRefresh.isEnabled = false
        // Assumes the refresh layout sits in a RelativeLayout; this sets a 16dp inset on each side
        // and 15dp on top.
        val params = mRefresh.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = 16f.dpToPxFromApp()
        params.rightMargin = 16f.dpToPxFromApp()
        params.topMargin = 15f.dpToPxFromApp()
        mRefresh.layoutParams = params
        mListRv.layoutManager = GridLayoutManager(requireContext(), 3)
        // Each selection forwards the entity and its selected flag to the parent, which tracks the
        // chosen border.
        adapter = AvatarBorderAdapter(requireContext(), this, isFree, categoryId) { entity, isSelected ->
            (parentFragment as? AvatarBorderFragment)?.run {
                setSelectedBorder(entity, isSelected)
            }
        }
        mListRv.addItemDecoration(GridSpacingItemColorDecoration(requireContext(), 8, 8, R.color.transparent))
        mListRv.adapter = adapter
        // A recreated view gets a new adapter, so it is filled from the data already loaded.
        viewModel?.avatarsLiveData?.value?.let {
            mReuseLoading.visibility = View.GONE
            if (it.isNotEmpty()) adapter?.setData(it) else mNoneData.visibility = View.VISIBLE
        }
        // Tapping the no-connection view retries the load.
        mNoConnection.setOnClickListener {
            viewModel?.loadAvatars()
        }
    }
}
