package com.gh.gamecenter.qa.answer

import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity

class MyAnswerViewHolder(val binding: CommunityMyAnswerItemBinding) :
    BaseAnswerOrArticleItemViewHolder(binding.root) {

    override fun bindAnswer(entity: AnswerEntity, entrance: String) {
        super.bindAnswer(entity, entrance)
        // The layout variable takes an AnswerEntity, so both bind methods set the same field.
        binding.answer = entity
    }

    override fun bindArticle(entity: ArticleEntity, entrance: String) {
        super.bindArticle(entity, entrance)
        // The article is converted to an answer so the shared answer layout can show it.
        binding.answer = entity.transformAnswerEntity()
    }

}
