package com.gh.gamecenter.qa.questions.edit

import android.app.Dialog
import android.view.View

/**
 * Click handler whose only job is to dismiss the given dialog.
 */
class TagsSelectFragmentShowAddTagDialogClosure(private val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
