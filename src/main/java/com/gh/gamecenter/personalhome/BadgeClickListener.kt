/*
 * Shows a dialog for the tapped badge built from its name, icon and actions, and confirming the
 * dialog opens badge sharing.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.entity.Badge
import com.gh.gamecenter.entity.BadgeEntity

internal class BadgeClickListener(
    private val entity: BadgeEntity,
    private val fragment: UserHomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        DialogUtils.showBadgeDialog(fragment.requireContext(),
            Badge(entity.name, entity.icon, entity.actions), object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    // Inside this block, entity is the fragment's PersonalEntity rather than the
                    // badge, and nothing opens while that entity is null.
                    fragment.mPersonalEntity?.let { entity ->
                        AppRouter.openBadgeShare(fragment.requireContext(), entity.id,
                            entity.name, entity.icon)
                    }
                }
            })
    }
}
