/*
 * Holds a draft-answer item binding and adds nothing to the base holder.
 */
package com.gh.gamecenter.qa.myqa

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.AnswerDraftItemBinding

class AnswerDraftViewHolder(val itemBinding: AnswerDraftItemBinding) : BaseRecyclerViewHolder<Any>(itemBinding.root) {

}
