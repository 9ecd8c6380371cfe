/*
 * Builds the browsing-history tab screen with one Video tab, a VideoFragment set to the
 * browsing-history style. Each page selection is reported as an analytics event.
 */
package com.gh.gamecenter.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.collection.VideoFragment
import com.ghyx.game.R

class HistoryWrapperFragment : BaseFragment_TabLayout() {

    override fun createPageTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.video))
    }

    override fun createFragments(fragments: MutableList<Fragment>) {
        // The videoStyle key is written into this fragment's own arguments Bundle, which is then
        // passed on. If arguments is null, apply is skipped and null is passed.
        fragments.add(VideoFragment().with(arguments?.apply {
            putString("videoStyle", VideoFragment.VideoStyle.BROWSING_HISTORY.value)
        }))
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The event label is the selected tab's title followed by "Tab".
        MtaHelper.reportEvent("我的光环_新", "浏览记录", "${pageTitles[position]}Tab")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("浏览记录")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
