/*
 * Shows a list of answers followed by one footer row, and lets the user pick one answer to hand
 * back to the calling screen. submitData drops inactive answers before the base adapter stores
 * them. getItemCount adds the footer slot, and getItemViewType marks the last position as the
 * footer. onCreateViewHolder and onBindViewHolder switch on the same two type codes. Tapping an
 * answer row's avatar, name or body calls returnSelectedAnswer, which sets an OK result carrying
 * that answer and finishes the host activity.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.collection.AnswerFragment as CollectionAnswerFragment
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.questions.detail.AnswerViewHolder
import com.ghyx.game.R

class AnswerAdapter(context: Context, private val entrance: String?) : BaseListAdapter<AnswerEntity>(context) {
    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so the footer never shows on its own; otherwise
        // one extra row is added for the footer, e.g. 3 answers give 4 rows.
        return if (dataList != null && !dataList.isEmpty()) dataList.size + 1 else 0
    }

    // 100: 回答条目, 101: 底部加载条
    override fun getItemViewType(position: Int): Int {
        // With 4 rows, position 3 gets 101 and positions 0 to 2 get 100, so answer positions map
        // straight onto dataList indexes.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun submitData(list: MutableList<AnswerEntity>?) {
        list?.run {
            // Removes from the given list in place, so the caller's list also loses its inactive
            // answers; a null list passes through unchanged.
            removeAll { !it.active }
        }
        super.submitData(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        when (type) {
            100 -> {
                val answerViewHolder = holder as AnswerViewHolder
                // Indexing dataList by position works because the footer is always last, never
                // first.
                val answer = dataList[position]
                answerViewHolder.bind(mContext, answer, entrance, CollectionAnswerFragment.COLLECTION_ANSWER)
                // The avatar, the name and the whole row all return the same answer.
                answerViewHolder.mUsericon.setOnClickListener { returnSelectedAnswer(answer) }
                answerViewHolder.mUsername.setOnClickListener { returnSelectedAnswer(answer) }
                answerViewHolder.itemView.setOnClickListener { returnSelectedAnswer(answer) }
            }
            101 -> {
                val footerViewHolder = holder as FooterViewHolder
                footerViewHolder.initItemPadding()
                // The footer's look follows the base adapter's loading, loadFailed and listOver
                // flags.
                footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: BaseViewHolder<*>
        when (viewType) {
            100 -> {
                holder = AnswerViewHolder(mLayoutInflater
                        .inflate(R.layout.ask_answer_item, parent, false))
            }
            101 -> {
                holder = FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
            else -> throw NullPointerException()
        }
        return holder
    }

    /**
     * Does nothing unless the adapter's context is an Activity; the answer is stored under the
     * entity's simple class name, so the receiver must read it with that same key.
     */
    fun returnSelectedAnswer(answer: AnswerEntity) {
        if (mContext is Activity) {
            val data = Intent()
            data.putExtra(AnswerEntity::class.java.simpleName, answer)
            (mContext as Activity).setResult(Activity.RESULT_OK, data)
            (mContext as Activity).finish()
        }
    }
}
