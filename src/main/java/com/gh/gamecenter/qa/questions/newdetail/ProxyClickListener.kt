/*
 * Forwards any click to the bound badge image via performClick, so other views trigger whatever
 * listener the badge image holds.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding

internal class ProxyClickListener(private val binding: ItemArticleDetailContentBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.badgeIv.performClick()
    }

}
