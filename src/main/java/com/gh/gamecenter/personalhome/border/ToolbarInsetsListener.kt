/*
 * Pushes the toolbar below the status bar by setting its top margin to the top system window
 * inset. It then consumes the system window insets so they are not applied again further down.
 */
package com.gh.gamecenter.personalhome.border

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.gh.gamecenter.databinding.FragmentAvatarBorderBinding

internal class ToolbarInsetsListener(private val binding: FragmentAvatarBorderBinding) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop
        return insets.consumeSystemWindowInsets()
    }
}
