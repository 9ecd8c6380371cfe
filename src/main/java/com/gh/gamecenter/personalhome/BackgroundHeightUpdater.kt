/*
 * Runnable that sizes the background container to the counts row's bottom plus 28dp and re-anchors
 * the user icon to that container's bottom edge. It reads laid-out positions, so it must run after
 * layout.
 */
package com.gh.gamecenter.personalhome

import androidx.constraintlayout.widget.ConstraintSet
import com.gh.common.util.DensityUtils
import com.gh.common.util.dip2px
import com.gh.gamecenter.databinding.PersonalBinding
import com.ghyx.game.R

internal class BackgroundHeightUpdater(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment
) : Runnable {

    override fun run() {
        // 设置个人背景容器的高度是视图底边 + 28dp
        val backgroundHeight = binding.userCountContainer.bottom + 28F.dip2px()
        binding.userBackgroundContainer.layoutParams = binding.userBackgroundContainer.layoutParams.apply {
            height = backgroundHeight
        }

        ConstraintSet().apply {
            clone(binding.infoContainer)
            clear(R.id.user_icon, ConstraintSet.TOP)
            // TOP is cleared so only this bottom constraint places the icon; with a bottom of
            // 900px at density 3, the height is 984 and the margin is 984 - 72 - 150 - 288 =
            // 474px.
            connect(R.id.user_icon, ConstraintSet.BOTTOM, R.id.user_background_container, ConstraintSet.BOTTOM,
                backgroundHeight - DensityUtils.getStatusBarHeight(fragment.resources) - 50F.dip2px() - 96F.dip2px())
            applyTo(binding.infoContainer)
        }
    }
}
