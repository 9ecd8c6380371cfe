package com.gh.gamecenter.qa.comment.base

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding

/**
 * Makes a tap on the badge name behave like a tap on the badge icon.
 */
class ReplyClickForwarder(private val binding: ItemArticleDetailCommentBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.badgeIconView.performClick()
    }
}
