/*
 * Holds a community article item's binding so an adapter can reach its views directly.
 */
package com.gh.gamecenter.qa.article

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CommunityArticleItemBinding

class ArticleViewHolder(val binding: CommunityArticleItemBinding): BaseRecyclerViewHolder<Any>(binding.root)
