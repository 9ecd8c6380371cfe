/*
 * Forwards a click to the binding's badge image, so that view's own click listener runs instead.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding

internal class ForwardClickListener(private val binding: ItemArticleDetailContentBinding): View.OnClickListener {

    override fun onClick(v: View?) {
        binding.badgeIv.performClick()
    }
}
