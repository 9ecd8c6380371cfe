package com.gh.gamecenter.servers

import android.view.View
import android.widget.PopupWindow

/**
 * Dismisses the time popup without calling the callback or changing the label.
 */
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure2(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        window.dismiss()
    }

}
