/*
 * Holds the binding of a collected community article row, so the adapter can reach its views.
 */
package com.gh.gamecenter.collection

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding

class CollectionCommunityArticleViewHolder(val binding: CollectionComunityArticleItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
