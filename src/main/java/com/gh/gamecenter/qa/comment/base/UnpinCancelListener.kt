/*
 * Empty-bodied cancel listener used by the unpin confirmation dialog.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.DialogUtils

object UnpinCancelListener : DialogUtils.CancelListener {

    override fun onCancel() {}
}
