/*
 * Stateless DialogUtils cancel listener whose onCancel does nothing.
 */
package com.gh.gamecenter.qa.answer.detail

import com.gh.common.util.DialogUtils

object NoOpCancelListener : DialogUtils.CancelListener {
    override fun onCancel() {
    }
}
