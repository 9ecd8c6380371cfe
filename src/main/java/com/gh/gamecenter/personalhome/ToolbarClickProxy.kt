/*
 * Forwards toolbar taps to statsContainer, so they run whatever click handler that view has.
 */
package com.gh.gamecenter.personalhome

import android.view.View
import com.gh.gamecenter.databinding.PersonalBinding

internal class ToolbarClickProxy(
    private val binding: PersonalBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.statsContainer.performClick()
    }
}
