/*
 * Wraps a PrivacyItemBinding so an adapter can bind each privacy policy row.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.PrivacyItemBinding

class PrivacyPolicyItemViewHolder(val binding: PrivacyItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
