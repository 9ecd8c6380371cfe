/*
 * After logging the tap, shows a toast with the bound profile's total vote count, formatted by
 * formatCountWan.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.common.util.EventTracker
import com.gh.common.util.TrackUtils2
import com.gh.common.util.formatCountWan
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.PersonalEntity
import com.fenvifen.utils.Utils

internal class LikeClickListener(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment,
    entity: PersonalEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.logEvent("click_like", "个人主页")
        TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "赞同数")
        // The !! throws if the binding has no personal data or no counts when the tap happens.
        Utils.showToast(fragment.requireContext(),
            "共获得 ${binding.personal?.count?.vote!!.formatCountWan()} 赞同")
    }
}
