/*
 * Confirm listener, shared as a single object, whose only action on confirm is to show a toast.
 */
package com.gh.common.simulator

import com.gh.common.util.DialogUtils
import com.gh.common.util.ToastUtils

internal object SimulatorDownloadManagerShowNoneEmulatorDialogDialogClosure : DialogUtils.ConfirmListener {
    override fun onConfirm() {
        ToastUtils.showToast("该模拟器暂未提供下载")
    }
}
