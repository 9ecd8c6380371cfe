/*
 * Wraps a PersonalHomeRatingBinding so an adapter can bind rating rows through it.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding

class PersonalHomeRatingViewHolder(val binding: PersonalHomeRatingBinding) : BaseRecyclerViewHolder<Any>(binding.root)
