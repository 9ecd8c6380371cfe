package com.gh.gamecenter.gamedetail.desc

import android.view.View

/**
 * Forwards a click to target so this view reuses the handler already set on target.
 */
internal class DescAdapterUpdateCommonCustomViewClosure7(private val target: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.performClick()
    }
}
