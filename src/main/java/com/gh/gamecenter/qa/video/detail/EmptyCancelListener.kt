/*
 * Dialog cancel callback whose onCancel does nothing when called.
 */
package com.gh.gamecenter.qa.video.detail

import com.gh.common.util.DialogUtils

internal object EmptyCancelListener : DialogUtils.CancelListener {
    override fun onCancel() {
        // do nothing
    }
}
