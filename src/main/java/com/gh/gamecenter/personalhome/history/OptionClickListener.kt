package com.gh.gamecenter.personalhome.history

import android.view.View
import kotlin.Pair

/**
 * Click handler for one history tab; position selects the tab to highlight and tabOption.first
 * carries its TabType.
 */
class OptionClickListener(
        private val position: Int, private val tabOption: Pair<*, *>,
        private val fragment: PersonalHistoryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.highlightTab(position)
        // Highlighting always runs, but the switch only runs when the type changes, so a repeat
        // click on the current tab never reloads it.
        if (fragment.tabType != tabOption.first as HistoryViewModel.TabType) {
            fragment.tabType = tabOption.first as HistoryViewModel.TabType
            fragment.switchTab(tabOption.first as HistoryViewModel.TabType)
        }
    }
}
