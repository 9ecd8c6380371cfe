/*
 * Shows the current community's saved search keywords, at most ten rows, from a list read once
 * from the dao when the adapter is built. Tapping a row saves that keyword again, posts an
 * EBSearch "invoke_search" event with it, hides the soft keyboard and reports an analytics event.
 * The constructor invokes the empty callback only if the loaded list is empty. clearHistory
 * empties the in-memory list and redraws.
 */
package com.gh.gamecenter.qa.search.history

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.CommunitySearchHistoryItemBinding
import com.gh.gamecenter.db.AskSearchHistoryDao
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.fenvifen.utils.Util_System_Keyboard

import org.greenrobot.eventbus.EventBus

class HistoryFragmentAdapter(context: Context, private val dao: AskSearchHistoryDao,
                             historyEmptyCallback: () -> Unit)
    : BaseRecyclerAdapter(context) {

    /**
     * Read once for the community id current at construction, so later saves made by row clicks do
     * not show up here; clearHistory mutates this same list in place.
     */
    private val historyList = dao.getAll(UserManager.getInstance().community.id)

    /**
     * The empty check runs only here, so the callback fires at most once, during construction, and
     * not after clearHistory empties the list.
     */
    init {
        if (historyList.isEmpty()) {
            historyEmptyCallback.invoke()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHistoryItem(holder as HistoryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHistoryViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored, so every row inflates the same history item layout.
     */
    fun createHistoryViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = CommunitySearchHistoryItemBinding.bind(
                mLayoutInflater.inflate(R.layout.community_search_history_item, parent, false))
        return HistoryViewHolder(binding)
    }

    /**
     * Caps the rows at ten: with 15 saved keywords only the first ten in the dao's order are
     * shown; with 3, all 3 are shown.
     */
    override fun getItemCount() = if (historyList.size > 10) 10 else historyList.size

    fun bindHistoryItem(holder: HistoryViewHolder, position: Int) {
        val history = historyList[position]
        holder.binding.keyword = history
        // The keyword is saved under the community current at click time before the search event
        // is posted, and the keyboard is hidden through the clicked view's window token.
        holder.itemView.setOnClickListener {
            dao.saveHistory(history, UserManager.getInstance().getCommunity().id)
            EventBus.getDefault().post(EBSearch("invoke_search", history))
            Util_System_Keyboard.hideKeyboard(mContext, it.windowToken)
            MtaHelper.reportEvent("社区搜索", "历史搜索", UserManager.getInstance().community.name + "-" + history)
        }

    }

    /**
     * Empties only the list held by this adapter and redraws; this method makes no dao call, so it
     * does not remove what the dao has stored.
     */
    fun clearHistory() {
        historyList.clear()
        notifyDataSetChanged()
    }

    class HistoryViewHolder(val binding: CommunitySearchHistoryItemBinding)
        : BaseRecyclerViewHolder<Any>(binding.root)
}
