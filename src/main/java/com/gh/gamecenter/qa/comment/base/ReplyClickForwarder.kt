package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding

/**
 * Makes a tap on the reply area behave like a tap on the floor label.
 */
class ReplyClickForwarder(private val binding: ItemArticleDetailCommentBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.badgeIconView.performClick()
    }
}
