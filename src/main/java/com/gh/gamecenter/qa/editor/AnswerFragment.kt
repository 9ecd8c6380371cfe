/*
 * Hosts the answer-picking list: it reads an AnswerType from its arguments and passes it through
 * the view model factory, so the view model knows which answers to load. It builds a single
 * AnswerAdapter on first request and reuses it.
 */
package com.gh.gamecenter.qa.editor

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.ghyx.game.R

class AnswerFragment : ListFragment<AnswerEntity, AnswerViewModel>() {

    private var adapter: AnswerAdapter? = null
    private var answerType: InsertAnswerWrapperActivity.AnswerType = InsertAnswerWrapperActivity.AnswerType.MINE_ANSWER


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so answerType already holds the argument value if the
        // base class creates the view model during its own onCreate.
        answerType = arguments?.getSerializable("AnswerType") as InsertAnswerWrapperActivity.AnswerType

        super.onCreate(savedInstanceState)
    }

    override fun getAdapter(): AnswerAdapter {
        // Built once and reused, so every getAdapter call returns the same adapter and its data.
        if (adapter == null) {
            adapter = AnswerAdapter(requireContext(), mEntrance)
        }
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val divider = CustomDividerItemDecoration(requireContext(), false, false, true, false)
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line)!!)
        return divider
    }

    override fun createViewModel(): AnswerViewModel {
        // ViewModelProviders returns the existing view model for this fragment if one exists, so
        // the answer type is fixed when the view model is first created.
        return ViewModelProviders.of(this, AnswerViewModel.AnswerViewModelFactory(answerType))
                .get(AnswerViewModel::class.java)
    }
}
