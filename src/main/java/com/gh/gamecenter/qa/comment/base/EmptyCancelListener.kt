/*
 * Empty-bodied cancel listener, used by PinResultCallback's replace-pin dialog.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.DialogUtils

object EmptyCancelListener : DialogUtils.CancelListener {

    override fun onCancel() {}
}
