/*
 * Shows up to eight hot-search entries from a list fixed at construction, each with a rank number.
 * Tapping an entry works the same way as tapping a saved-history row: the keyword is saved to the
 * dao under the current community, an EBSearch "invoke_search" event is posted with it, the
 * keyboard is hidden and an analytics event is reported. Because both adapters post the same event
 * type, one listener can start the search no matter which list was tapped.
 */
package com.gh.gamecenter.qa.search.history

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.CommunitySearchHotItemBinding
import com.gh.gamecenter.db.AskSearchHistoryDao
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.CommunityHotSearch
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.fenvifen.utils.Util_System_Keyboard

import org.greenrobot.eventbus.EventBus

class HotFragmentAdapter(context: Context,
                         private val mListEntity: List<CommunityHotSearch>,
                         private val mDao: AskSearchHistoryDao)
    : BaseRecyclerAdapter(context) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHotItem(holder as HotViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHotViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored; every row uses the hot item layout.
     */
    fun createHotViewHolder(parent: ViewGroup, viewType: Int): HotViewHolder {
        val binding = CommunitySearchHotItemBinding.bind(mLayoutInflater.inflate(R.layout.community_search_hot_item, parent, false))
        return HotViewHolder(binding)
    }

    /**
     * Caps the rows at eight, so an entry list of 12 shows ranks 1 to 8 and never binds index 8 or
     * beyond.
     */
    override fun getItemCount() = if (mListEntity.size > 8) 8 else mListEntity.size


    fun bindHotItem(holder: HotViewHolder, position: Int) {
        val hot = mListEntity[position]
        holder.binding.let {
            // The rank shown is one-based: the row at position 0 is labelled 1.
            it.position = position + 1
            it.hotSearch = hot
        }
        // The saved and searched text is hot.keyword, not the whole entity, so the history list
        // stores plain keywords no matter which list they came from.
        holder.itemView.setOnClickListener {
            mDao.saveHistory(hot.keyword, UserManager.getInstance().getCommunity().id)
            EventBus.getDefault().post(EBSearch("invoke_search", hot.keyword))
            Util_System_Keyboard.hideKeyboard(mContext, it.windowToken)
            MtaHelper.reportEvent("社区搜索", "热门搜索", UserManager.getInstance().community.name + "-" + hot.keyword)
        }
    }


    class HotViewHolder(val binding: CommunitySearchHotItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
}
