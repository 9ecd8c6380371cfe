/*
 * Transparent confirmation dialog that inflates its own layout and wires two buttons: each click
 * logs an event under the dialog's event and key, cancel only dismisses, and confirm runs the
 * caller's action before dismissing.
 */
package com.fenrovio.assistant.fragment.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gh.common.dialog.TrackableDialog
import com.gh.common.util.MtaHelper
import com.ghyx.game.R

class VerifiedConfirmDialog(private val mContext: Context, private val mEvent: String,
                            private val mKey: String) : TrackableDialog(mContext, R.style.DialogWindowTransparent, mEvent, mKey) {
    /**
     * Must be set before the confirm button is clicked; if it is left null, confirm only logs and
     * dismisses.
     */
    var confirmAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(mContext, R.layout.dialog_verified_confirm, null)
        setContentView(contentView)

        contentView.findViewById<TextView>(com.ghyx.game.R.id.dialog_cancel).setOnClickListener {
            MtaHelper.onEvent(mEvent, mKey, "点击取消")
            dismiss()
        }
        contentView.findViewById<TextView>(com.ghyx.game.R.id.dialog_confirm).setOnClickListener {
            MtaHelper.onEvent(mEvent, mKey, "点击确定")
            confirmAction?.invoke()
            dismiss()
        }
    }
}
