package com.gh.gamecenter.gamedetail.rating

import android.view.View
import android.widget.PopupWindow

internal class RatingCommentItemViewHolderShowMorePopWindowClosure2(private val function: (String) -> Unit, private val text: String, private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View) {
        // The callback runs before the popup is dismissed, receiving the option label as its
        // argument.
        function(text)
        window.dismiss()
    }

}
