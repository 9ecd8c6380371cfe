/*
 * Click handler for changing the profile background: it logs the tap, stores false under
 * has_click_change_bg, hides the tip view and opens the background picker.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.common.util.EventTracker
import com.gh.common.util.PreferenceUtils
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity

internal class ChangeBackgroundClickListener(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment,
    entity: PersonalEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.logEvent("click_change _background", "个人主页")
        PreferenceUtils.putBoolean("has_click_change_bg", false)
        binding.changeBgTips.visibility = View.GONE
        fragment.startActivity(PersonalityBackgroundActivity.Companion.newIntent(fragment.requireContext()))
    }
}
