package com.gh.gamecenter.gamedetail.desc

import android.view.View

/**
 * Forwards a click to target, so both views share target's single handler.
 */
internal class DescAdapterUpdateCommonCustomViewClosure6(private val target: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.performClick()
    }
}
