/*
 * Shows followed forums in one row: a fixed "更多" entry that opens forum selection, a thin divider,
 * then one entry per forum that opens its detail page and logs the visit. updateEntities replaces
 * entityList and redraws only when a signature built from the list size and ids changes.
 * getItemCount, getItemViewType and onBindViewHolder share one position layout, with forums
 * starting at position 2. An empty list shows only "更多".
 */
package com.gh.gamecenter.forum.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.ItemForumFollowBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.forum.select.ForumSelectActivity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ForumFollowAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    val entityList = ArrayList<ForumEntity>()
    /**
     * Size and joined ids of the previous list; null before the first call, so that call always
     * notifies.
     */
    private var lastDataSignature: Pair<Int, String>? = null
    
    fun setEntities(datas: List<ForumEntity>) {
        updateEntities(datas)
    }
    
    fun updateEntities(datas: List<ForumEntity>) {
        // Ids "a" and "b" give (2, "ab"); names, icons and other fields are not compared.
        val currentDataSignature = Pair(datas.size, buildString { datas.map { it.id }.map { append(it) } })
        
        // 清空并添加新数据
        entityList.clear()
        // entityList takes the new objects even when no redraw follows.
        entityList.addAll(datas)
        
        // 只有在数据真正发生变化时才通知数据集变更
        if (lastDataSignature?.first != datas.size || lastDataSignature?.second != currentDataSignature.second) {
            notifyDataSetChanged()
        }
        
        lastDataSignature = currentDataSignature
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 covers "更多" and every forum; the other type, returned only for position 1, is a
        // divider 1dp wide and 22dp tall with a 13dp top margin.
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ItemForumFollowBinding>(mLayoutInflater, R.layout.item_forum_follow, parent, false)
            ForumFollowViewHolder(binding)
        } else {
            val view = View(mContext).apply {
                layoutParams = RecyclerView.LayoutParams(1f.dpToPx().toInt(), 22f.dpToPx().toInt()).apply {
                    topMargin = 13f.dpToPx().toInt()
                }
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_eeeeee))
            }
            ForumLineViewHolder(view)
        }
    }

    /**
     * 3 forums give 5 items: "更多", the divider, then positions 2 to 4 reading entityList[0] to
     * entityList[2].
     */
    override fun getItemCount() = if (entityList.isEmpty()) {
        1
    } else {
        entityList.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForumFollowViewHolder) {
            if (position == 0) {
                ImageUtils.loadResource(holder.binding.forumIcon.iconIv, R.drawable.icon_forum_more)
                holder.binding.forumName.text = "更多"
                holder.itemView.setOnClickListener {
                    MtaHelper.reportEvent("论坛首页", "关注的论坛", "更多")
                    mContext.startActivity(ForumSelectActivity.getIntent(mContext))
                }
            } else if (position > 1) {
                val entity = entityList[position - 2]
                holder.binding.forumIcon.displayGameIcon(entity.game.icon, entity.game.iconSubscript)
                holder.binding.forumName.text = entity.name
                holder.itemView.setOnClickListener {
                    // 点击关注的论坛
                    MtaHelper.reportEvent("论坛首页", "关注的论坛", entity.name)
                    mContext.startActivity(ForumDetailActivity.createIntent(mContext, entity.id, "论坛"))
                    LogUtils.bbsAccessLog(entity.id, "关注板块")
                }
            }
        }
        // Margins are set on every bind because holders are reused; only left and right change, so
        // the divider keeps its top margin.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.leftMargin = when (position) {
            0 -> DisplayUtils.dpToPx(20f)
            1, 2 -> DisplayUtils.dpToPx(6f)
            else -> DisplayUtils.dpToPx(8f)
        }
        // The first matching branch wins, so the last item gets 20dp, including position 0 when
        // the list is empty, which frames the row with 20dp on each side.
        params.rightMargin = when (position) {
            itemCount - 1 -> DisplayUtils.dpToPx(20f)
            0, 1 -> DisplayUtils.dpToPx(6f)
            else -> DisplayUtils.dpToPx(8f)
        }
        holder.itemView.layoutParams = params
    }

    override fun getItemViewType(position: Int) = if (position == 1) 0 else 1

    class ForumFollowViewHolder(val binding: ItemForumFollowBinding) : RecyclerView.ViewHolder(binding.root)

    class ForumLineViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    companion object

}
