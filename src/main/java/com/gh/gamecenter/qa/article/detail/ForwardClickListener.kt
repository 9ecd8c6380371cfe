package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.gamecenter.databinding.ArticleDetailContentBinding

/**
 * Forwards any click to the badge icon, so both views share one handler.
 */
internal class ForwardClickListener(private val binding: ArticleDetailContentBinding): View.OnClickListener {

    override fun onClick(v: View?) {
        // Does nothing unless a click listener is set on badgeIcon.
        binding.badgeIcon.performClick()
    }
}
