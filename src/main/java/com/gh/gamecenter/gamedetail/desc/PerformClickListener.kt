package com.gh.gamecenter.gamedetail.desc

import android.view.View

        /**
         * Forwards each received click to the target view by calling its performClick.
         */
        internal class PerformClickListener(private val target: View) : View.OnClickListener {
        override fun onClick(view: View) {
            target.performClick()
        }
    }
