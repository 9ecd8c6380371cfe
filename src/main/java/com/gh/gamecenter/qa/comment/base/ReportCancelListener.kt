/*
 * Shared singleton dialog cancel listener whose onCancel does nothing.
 */
package com.gh.gamecenter.qa.comment.base

import com.gh.common.util.DialogUtils

object ReportCancelListener : DialogUtils.CancelListener {

    override fun onCancel() {}
}
