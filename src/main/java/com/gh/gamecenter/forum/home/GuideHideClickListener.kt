/*
 * Hides the guide container of the tab binding on tap, without opening anything else afterwards.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.gamecenter.databinding.CommunityTabBinding

internal class GuideHideClickListener(
    private val binding: CommunityTabBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.guideContainer.visibility = View.GONE
    }
}
