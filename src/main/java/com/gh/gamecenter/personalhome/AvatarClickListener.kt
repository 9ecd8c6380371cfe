/*
 * Handles a tap on the profile avatar. After logging two events, it sends the profile's owner to
 * the avatar border page and shows the avatar image full screen to anyone else.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.common.util.EventTracker
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.personalhome.border.AvatarBorderActivity
import com.gh.gamecenter.user.UserManager

internal class AvatarClickListener(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment,
    private val entity: PersonalEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.logEvent("click_profile_photo", "个人主页")
        EventTracker.logEvent("view_pendant", "头像挂件页")

        // Tells the owner from a visitor by comparing the viewed profile's user id with the
        // signed-in user's id.
        if (fragment.mUserHomeViewModel.userId == UserManager.getInstance().userId) {
            TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "头像")
            fragment.startActivity(AvatarBorderActivity.launcher.createIntent(fragment.requireContext(), null))
        } else {
            // Passes the single icon URL at index 0; the entrance string joins mEntrance and
            // mPath, so "home" and "list" give "home+(list)".
            fragment.startActivity(ImageViewerActivity.buildIntent(fragment.requireContext(),
                arrayListOf(entity.icon), 0, binding.userAvatar, fragment.mEntrance + "+(" +
                fragment.mPath + ")", true))
        }
    }
}
