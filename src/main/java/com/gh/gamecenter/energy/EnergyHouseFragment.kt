/*
 * Hosts a pager of commodity pages with a row of energy range filters held in binding.fl. A filter
 * click that is not on the already applied position logs an event, moves the highlight through
 * updateSizeSelection, applies the size to the CommodityFragment on the current page, and then
 * records pendingPosition and defaultSize. updateSizeSelection clears the old highlight before
 * setting the new one, and uses lastSelected when a child view can't be found. The pager adapter
 * reads pages and titles straight from this fragment's lists, so those lists must be filled before
 * paging starts.
 */
package com.gh.gamecenter.energy

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.s
import com.gh.common.util.EventTracker
import com.gh.gamecenter.databinding.FragmentEnergyHouseBinding
import com.gh.gamecenter.entity.SubjectSettingEntity.Size

class EnergyHouseFragment : Fragment() {

    private lateinit var binding: FragmentEnergyHouseBinding

    /**
     * lateinit, so it must already be assigned whenever updateSizeSelection falls back to it, or
     * Kotlin throws on access.
     */
    private lateinit var lastSelected: TextView
    private val sates = ArrayList<String>()
    /**
     * -1 means nothing is highlighted yet, so the first selection has no old view to clear.
     */
    private var lastPosition: Int = -1
    /**
     * Starts at -1, so a click on any filter is applied before another filter is chosen.
     */
    private var pendingPosition: Int = -1
    private var defaultSize: Size? = null

    private var pageFragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf<String>()

    private fun updateSizeSelection(position: Int) {
        if (lastPosition != - 1) {
            // Falls back to lastSelected when the stored index no longer matches a TextView child.
            val tv = binding.fl.getChildAt(lastPosition) as? TextView ?: lastSelected
            tv.updateSelectedStatus(tv, sates, false)
        }
        lastPosition = position
        val textView = binding.fl.getChildAt(position) as? TextView
        if (textView != null) {
            textView.updateSelectedStatus(textView, sates, true)
            lastSelected = textView
        } else {
            lastSelected.updateSelectedStatus(lastSelected, sates, true)
        }
    }

    // Switches the energy range filter and applies it to the page currently shown
    class FilterClickListener(private val position: Int,
                              private val size: Size,
                              private val binding: FragmentEnergyHouseBinding,
                              private val fragment: EnergyHouseFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A repeat click on the filter already applied does nothing, so no duplicate event or
            // reload happens.
            if (fragment.pendingPosition != position) {
                EventTracker.logEnergyRangeEvent("click_energy_number_filter", "光能屋", size.text ?: "")
                fragment.updateSizeSelection(position)

                (fragment.pageFragments[binding.viewpager.currentItem] as CommodityFragment).applySize(size)
                // Recorded only after the size has been applied to the current page.
                fragment.pendingPosition = position
                fragment.defaultSize = size
            }
        }
    }

    class EnergyHousePagerAdapter(fm: FragmentManager, behavior: Int,
                                  private val fragment: EnergyHouseFragment)
        : s(fm, behavior) {
        override fun getCount(): Int {
            return fragment.pageFragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the stored instance itself, so the page list must not hold the same Fragment
            // twice.
            return fragment.pageFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // When there are fewer titles than pages, the remaining pages take the superclass
            // title.
            return if (fragment.tabTitles.size > position) {
                fragment.tabTitles[position]
            } else {
                super.getPageTitle(position)
            }
        }
    }
}
