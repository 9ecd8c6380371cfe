/*
 * Hosts the column grid. onCreate obtains the ViewModel and observes its group list for the
 * fragment's whole lifetime. onViewCreated then builds a fresh adapter, seeds it with the current
 * value and attaches a two-column grid. scrollToTop lets an enclosing screen return the list to
 * its first tile.
 */
package com.gh.gamecenter.qa.column

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseFragment
import com.gh.common.view.GridDivider
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import kotterknife.bindView

class AskColumnFragment : BaseFragment<Any>() {
    /**
     * These stay null until onCreate and onViewCreated run, so every access to them is null-safe.
     */
    private var viewModel: AskColumnViewModel? = null
    private var adapter: AskColumnAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    private val mColumnList by bindView<RecyclerView>(R.id.ask_column_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory passes in the repository from AskColumnRepository.getInstance, so the group
        // data comes from that repository rather than from this fragment.
        val factory = AskColumnViewModel.Factory(HaloApp.getInstance().application)
        // The ViewModel is scoped to this fragment, so its init loading check runs once per scope
        // and not on every view recreation.
        viewModel = ViewModelProviders.of(this, factory).get(AskColumnViewModel::class.java)
        viewModel?.let {
            // The observer is added before the adapter exists, and the adapter call does nothing
            // while it is null. Data that arrives first is still delivered when the view is
            // created, because onViewCreated applies the latest value LiveData keeps.
            it.getTagGroups()?.observe(this, Observer { list ->
                list?.let { list -> adapter?.setTagGroups(list) }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view. The observer reads the field, so updates reach the
        // adapter that is currently attached.
        adapter = AskColumnAdapter(requireContext())
        viewModel?.getTagGroups()?.value?.let { adapter?.setTagGroups(it) }
        // The span count of 2 matches the column count given to GridDivider.
        layoutManager = GridLayoutManager(context, 2)
        mColumnList.addItemDecoration(GridDivider(context, 2, 2, ContextCompat.getColor(requireContext(), com.ghyx.game.R.color.cutting_line)))
        mColumnList.layoutManager = layoutManager
        mColumnList.adapter = adapter
    }


    fun scrollToTop(isSmooth: Boolean) {
        // Stopping any ongoing fling first keeps it from carrying the list away from the top
        // again.
        mColumnList.stopScroll()
        if (isSmooth) {
            layoutManager?.smoothScrollToPosition(mColumnList, null, 0)
        } else {
            layoutManager?.scrollToPosition(0)
        }
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_ask_column
    }
}
