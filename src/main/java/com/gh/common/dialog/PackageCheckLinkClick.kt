/*
 * Acts as the click action for a link inside the package-check dialog. When invoked, it logs a
 * "pkg_check_pop_click" event with the dialog's game and the link's text and title, then opens the
 * link through AppRouter using the dialog's context.
 */
package com.gh.common.dialog

import android.text.SpannableStringBuilder
import com.gh.common.util.AppRouter
import com.gh.common.util.TrackUtils
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.PackageDialogEntity

internal class PackageCheckLinkClick(private val linkEntity: LinkEntity, builder: SpannableStringBuilder,
                                     packageDialogEntity: PackageDialogEntity, private val dialog: PackageCheckDialog)
    : Function0<Unit> {

    override fun invoke() {
        onLinkClick()
    }

    private fun onLinkClick() {
        TrackUtils.trackEvent("pkg_check_pop_click", "点击链接", dialog.gameEntity, linkEntity.text, linkEntity.title, "", "")
        AppRouter.openLinkEntity(dialog.requireContext(), linkEntity, "包名检测弹窗", "")
    }
}
