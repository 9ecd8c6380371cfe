package com.gh.gamecenter.personalhome.history

import android.view.View
import kotlin.i_2

/**
 * Click handler for one history tab; position selects the tab to highlight and tabOption.c()
 * carries its TabType.
 */
class OptionClickListener(
        private val position: Int, private val tabOption: i_2<*, *>,
        private val fragment: PersonalHistoryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.highlightTab(position)
        // Highlighting always runs, but the switch only runs when the type changes, so a repeat
        // click on the current tab never reloads it.
        if (fragment.tabType != tabOption.c() as HistoryViewModel.TabType) {
            fragment.tabType = tabOption.c() as HistoryViewModel.TabType
            fragment.switchTab(tabOption.c() as HistoryViewModel.TabType)
        }
    }
}
