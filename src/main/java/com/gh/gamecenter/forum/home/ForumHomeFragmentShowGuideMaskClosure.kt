/*
 * Shared no-op click listener; set on a view, it swallows taps without effect.
 */
package com.gh.gamecenter.forum.home

import android.view.View

internal object ForumHomeFragmentShowGuideMaskClosure : View.OnClickListener {

    override fun onClick(view: View?) {
        // do nothing
    }
}
