/*
 * A single shared dialog cancel listener whose onCancel does nothing.
 */
package com.gh.gamecenter.qa.article.detail

import com.gh.common.util.DialogUtils

internal object EmptyCancelListener: DialogUtils.CancelListener {
    override fun onCancel() {

    }

}
