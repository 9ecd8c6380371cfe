/*
 * Forwards a click on whatever view it is attached to as a click on binding.clickTarget, so both
 * views share one click handler.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding

class ArticleDetailContentViewHolderBindViewClosure1x9x2(private val binding: ItemArticleDetailContentBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.clickTarget.performClick()
    }

}
