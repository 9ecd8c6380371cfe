/*
 * Holds the data binding for one suggested-game row, so the adapter can set its entity and type
 * label.
 */
package com.gh.gamecenter.qa.editor

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding

class GameDefaultItemViewHolder(val binding: EditorInsertDefaultItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
