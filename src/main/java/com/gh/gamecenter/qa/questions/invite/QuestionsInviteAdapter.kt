/*
 * Shows the users who can be invited to answer a question as a list of invite rows and group
 * titles, with one loading footer after them. The host fragment supplies pages through setData and
 * the shared loading flags. The invite row and footer holders both report clicks to the fragment's
 * listener, and markUserInvited switches one row to its invited state once the server accepts the
 * invite.
 */
package com.gh.gamecenter.qa.questions.invite

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnListClickListener
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.QuestioninviteHeaderItemBinding
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.qa.entity.InviteEntity
import com.ghyx.game.R

open class QuestionsInviteAdapter(context: Context, private val mListClickListener: OnListClickListener, private val mEntrance: String, private val mPath: String) : ListAdapter<InviteEntity>(context) {

    /**
     * A null or empty list is ignored, so the rows already shown stay and no redraw happens;
     * otherwise the list is copied, so later changes to the caller's list don't reach the adapter.
     */
    override fun setData(list: List<InviteEntity>?) {
        if (list?.isNotEmpty() == true) {
            mEntityList = ArrayList(list)
            notifyDataSetChanged()
        }
    }

    // 100: 邀请条目，101: 底部加载栏，102: 分组标题
    override fun getItemViewType(position: Int): Int {
        // The footer always takes the slot one past the data: with 5 entities, positions 0 to 4
        // are rows or titles and position 5 is the footer.
        return when {
            position == itemCount - 1 -> 101
            mEntityList[position].isHeaderItem!! -> 102
            else -> 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                val view = mLayoutInflater.inflate(R.layout.questionsinvite_item, parent, false)
                QuestionsInviteViewHolder(view, mListClickListener)
            }
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view, mListClickListener)
            }
            102 -> {
                val binding = QuestioninviteHeaderItemBinding.inflate(mLayoutInflater, parent,false)
                HeaderHolder(binding)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.questionsinvite_item, parent, false)
                QuestionsInviteViewHolder(view, mListClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val entity = mEntityList[position]
                val viewHolder = holder as QuestionsInviteViewHolder
                viewHolder.bind(mContext, entity, mPath)
                // Tapping anywhere on the row opens that user's home page, tagged with the
                // entrance and path given to the adapter.
                holder.itemView.setOnClickListener {
                    DirectUtils.openUserHome(mContext, entity.id, mEntrance, mPath)
                }
            }
            101 -> {
                val viewHolder = holder as FooterViewHolder
                // The footer gets the list's loading, network-error and end-of-list flags together
                // with the invite-more string.
                viewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.invite_more_players)
            }

            102 -> {
                val entity = mEntityList[position]
                val headerHolder = holder as HeaderHolder
                headerHolder.binding.text = entity.headerName
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields zero items, so not even the footer shows until data arrives.
        return if (mEntityList != null && mEntityList.size != 0) mEntityList.size + 1 else 0
    }

    /**
     * Only the first entity with a matching id changes; a missing me object is created first so
     * the invited flag can be set, and then the whole list is redrawn.
     */
    fun markUserInvited(id: String) {
        for (inviteEntity in mEntityList) {
            if (id == inviteEntity.id) {
                val meEntity = inviteEntity.me ?: MeEntity()
                meEntity.isUserInvite = true
                inviteEntity.me = meEntity
                notifyDataSetChanged()
                break
            }
        }
    }
    class HeaderHolder(val binding: QuestioninviteHeaderItemBinding): RecyclerView.ViewHolder(binding.root)


}
