/*
 * Forwards each click it receives to the target view by calling performClick on it.
 */
package com.gh.gamecenter.gamedetail.desc

import android.view.View

        internal class ForwardClickListener(private val target: View) : View.OnClickListener {
        override fun onClick(view: View) {
            target.performClick()
        }
    }
