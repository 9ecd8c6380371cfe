/*
 * Empty-bodied cancel listener used by the pin confirmation dialog in CommentOptionHandler.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.DialogUtils

object PinCancelListener : DialogUtils.CancelListener {

    override fun onCancel() {}
}
