/*
 * Builds and shows a title-less dialog from the kf_dialog layout, filling in its title, message
 * and two button labels. Each button runs its optional listener first and then dismisses the
 * dialog. The dialog is returned already showing, so callers can keep it and dismiss it
 * themselves.
 */
package com.m7.imkfsdk.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.m7.imkfsdk.R

object DialogUtils {
    @JvmStatic
    fun showDialog(context: Context, title: String,
                   message: CharSequence, positive: String,
                   negative: String, listener: ConfirmListener?,
                   cancelListener: CancelListener?): Dialog {
        val myDialog = Dialog(context, R.style.KfDialog)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.kf_dialog, null)
        val dialog_content = v.findViewById<TextView>(R.id.dialog_content)
        val dialog_title = v.findViewById<TextView>(R.id.dialog_title)
        val negativeBtn = v.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = v.findViewById<TextView>(R.id.dialog_positive)

        dialog_content.setText(message)
        dialog_title.setText(title)
        negativeBtn.setText(negative)
        positiveBtn.setText(positive)
        // The cancel listener runs before dismissal; passing null makes the button simply close
        // the dialog.
        negativeBtn.setOnClickListener(View.OnClickListener {
            cancelListener?.onCancel()
            myDialog.dismiss()
        })
        positiveBtn.setOnClickListener(View.OnClickListener {
            listener?.onConfirm()
            myDialog.dismiss()
        })
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(v)
        myDialog.show()
        return myDialog
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    interface CancelListener {
        fun onCancel()
    }
}
