/*
 * Forwards a click to the item's like container, so this view triggers whatever click handler that
 * container has.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding

internal class BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure5(private val binding: ItemArticleDetailCommentBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.likeContainer.performClick()
    }

}
