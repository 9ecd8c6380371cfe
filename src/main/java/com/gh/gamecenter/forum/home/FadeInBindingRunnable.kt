/*
 * Fades the guide tip image of the given tab binding to full opacity over 200 ms, ignoring any
 * error thrown.
 */
package com.gh.gamecenter.forum.home

import com.gh.gamecenter.databinding.CommunityTabBinding

internal class FadeInBindingRunnable(private val binding: CommunityTabBinding) : Runnable {
    override fun run() {
        try {
            binding.guideTipIv.animate().alpha(1f).setDuration(200).start()
        } catch (e: Throwable) {
            // do nothing
        }
    }
}
