/*
 * Holds a draft row's binding so ArticleDraftAdapter can fill in the article and attach click
 * listeners.
 */
package com.gh.gamecenter.qa.article.draft

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding

class ArticleDraftViewHolder(val binding: CommunityArticleDraftItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

}
