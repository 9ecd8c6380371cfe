/*
 * Switches the profile toolbar between transparent and filled as the app bar collapses. When
 * filled, it uses the background strip that BackgroundBitmapCallback stores in fragment.mBitmap,
 * or the theme color while that strip is missing.
 */
package com.gh.gamecenter.personalhome

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.gh.common.util.DensityUtils
import com.gh.common.util.dip2px
import com.gh.common.util.getAppColor
import com.gh.gamecenter.databinding.PersonalBinding
import com.ghyx.game.R
import kotlin.math.abs

internal class AppBarOffsetListener(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // Returns early once the fragment is detached, because requireContext would throw.
        if (!fragment.isAdded) {
            return
        }

        val statusBarHeight = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) 0
        else DensityUtils.getStatusBarHeight(fragment.resources)

        // The threshold is 212dp minus the status bar; at density 3 with a 72px status bar it is
        // 636 - 72 = 564px, so offsets from 0 to -563 keep the toolbar clear.
        if (abs(verticalOffset) < 264F.dip2px() - 50F.dip2px() - 2F.dip2px()
                - statusBarHeight) {

            // 全透明
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.transparent))
            binding.toolbarContainer.background = null
            binding.userSmallContainer.visibility = View.GONE
        } else {
            // 该复制二创背景
            if (fragment.mBitmap != null) {
                binding.toolbar.setBackgroundColor(getAppColor(R.color.white))
                binding.toolbarContainer.background = BitmapDrawable(fragment.resources, fragment.mBitmap)
            } else {
                // 使用默认颜色
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.theme))
            }
            // Shown in both filled cases, so the compact user info appears once the header has
            // scrolled out of view.
            binding.userSmallContainer.visibility = View.VISIBLE
        }
    }

}
