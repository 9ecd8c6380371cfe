package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.DialogUtils

/**
 * Stateless cancel listener, shared by every delete dialog.
 */
internal object ArticleDetailFragmentShowMoreItemDialogClosure1x1x1 : DialogUtils.CancelListener {
    override fun onCancel() {
        // Cancelling the delete dialog needs no action
    }
}
