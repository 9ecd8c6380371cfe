/*
 * On tap, hides the guide container of the tab binding, then asks the home fragment to show its
 * edit window.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.gamecenter.databinding.CommunityTabBinding

internal class GuideDismissClickListener(
    private val binding: CommunityTabBinding,
    private val fragment: CommunityHomeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.guideContainer.visibility = View.GONE
        fragment.showEditWindow()
    }
}
