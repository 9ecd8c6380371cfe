/*
 * Wraps a GamedetailItemAnswerBinding in a BaseRecyclerViewHolder and exposes the binding for
 * direct view access.
 */
package com.gh.gamecenter.gamedetail.fuli.answer

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.GamedetailItemAnswerBinding

class GameDetailAnswerViewHolder(val binding: GamedetailItemAnswerBinding) : BaseRecyclerViewHolder<Any>(binding.root)
