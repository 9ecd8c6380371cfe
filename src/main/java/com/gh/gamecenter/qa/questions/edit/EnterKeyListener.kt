/*
 * Reports an editor action as handled only when its key event is Enter; a null event yields false.
 */
package com.gh.gamecenter.qa.questions.edit

import android.view.KeyEvent
import android.widget.TextView

internal object EnterKeyListener: TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
