/*
 * Holds an optional category popup. The nested click listener logs two click events and a page
 * view, closes that popup if one exists, and then opens the energy house screen through the
 * fragment.
 */
package com.gh.gamecenter.energy

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.gh.common.util.EventTracker

class EnergyCommodityListFragment : Fragment() {
    private var categoryPopup: PopupWindow? = null

    class MoreMenuClickListener(list: ArrayList<*>?, private val fragment: EnergyCommodityListFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            // Click Action Track
            EventTracker.logEventWithEntrance("click_energy_store", "光能中心", "光能中心-商品更多")
            EventTracker.logEventWithEntrance("click_more", "光能中心", "光能中心-右上角更多")

            // EnergyHouse PageTrack
            EventTracker.logEvent("view_energy_store", "光能屋")
            // The popup may never have been created; in that case the safe call does nothing.
            fragment.categoryPopup?.dismiss()
            fragment.startActivity(EnergyHouseActivity.createIntent(fragment.requireContext()))
        }
    }
}
