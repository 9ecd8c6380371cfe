/*
 * Opens the profile background image full screen on tap; entity.background must be non-null, or
 * the !! throws.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.PersonalEntity

internal class BackgroundImageClickListener(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment,
    private val entity: PersonalEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.startActivity(ImageViewerActivity.buildIntent(
            fragment.requireContext(),
            arrayListOf(entity.background!!.url), 0, binding.userAvatar,
            fragment.mEntrance + "+(" + fragment.mPath + ")", true))
    }
}
