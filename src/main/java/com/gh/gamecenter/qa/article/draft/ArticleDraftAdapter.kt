/*
 * Lists article drafts in a RecyclerView, followed by one trailing footer row. getItemCount adds
 * the footer slot only when drafts exist, and getItemViewType marks the last position as that
 * footer. The view type then decides which holder is created and bound. Tapping a row passes its
 * draft to selectCallback. The delete icon first shows a confirmation dialog and calls
 * deleteCallback only when the user confirms. The footer shows the loading, error or end state
 * from the list adapter's flags.
 */
package com.gh.gamecenter.qa.article.draft

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding
import com.gh.gamecenter.qa.entity.ArticleDraftEntity
import com.ghyx.game.R

class ArticleDraftAdapter(context: Context,
                          private val deleteCallback: (draftEntity: ArticleDraftEntity) -> Unit,
                          private val selectCallback: (draftEntity: ArticleDraftEntity) -> Unit) : ListAdapter<ArticleDraftEntity>(context) {
    override fun areItemsTheSame(oldItem: ArticleDraftEntity, newItem: ArticleDraftEntity): Boolean {
        // Drafts with an empty id never count as the same item, even if both ids are empty.
        return !TextUtils.isEmpty(oldItem.id) && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ArticleDraftEntity, newItem: ArticleDraftEntity): Boolean {
        return oldItem == newItem
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 drafts itemCount is 4, so position 3 is the footer and positions 0
        // to 2 are drafts.
        return if (position == itemCount - 1) {
            ITEM_FOOTER
        } else {
            ITEM_DRAFT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_FOOTER -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footerView)
            }
            else -> {
                val binding = CommunityArticleDraftItemBinding.bind(mLayoutInflater.inflate(R.layout.community_article_draft_item, parent, false))
                ArticleDraftViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ArticleDraftViewHolder -> {
                // Position is never the footer slot here, so mEntityList[position] stays inside the
                // list.
                val draft = mEntityList[position]
                viewHolder.binding.article = draft
                viewHolder.binding.deleteView.setOnClickListener {
                    // The cancel listener is null, so cancelling just closes the dialog and keeps
                    // the draft.
                    DialogUtils.showAlertDialog(mContext, "警告", "确定要删除帖子草稿吗？删除之后不可恢复", "确定", "取消", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            deleteCallback.invoke(draft)
                        }
                    }, null)
                }
                viewHolder.itemView.setOnClickListener {
                    selectCallback.invoke(draft)
                }
            }
            is FooterViewHolder -> {
                viewHolder.initItemPadding()
                // Uses the string ask_loadover_hint once mIsOver says there are no more pages.
                viewHolder.initFooterViewHolder(mIsLoading, isNetworkError(), mIsOver, R.string.ask_loadover_hint)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, so not even the footer is shown.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    companion object {
        private const val ITEM_DRAFT = 100
        private const val ITEM_FOOTER = 101
    }
}
