/*
 * Cancel listener for a download dialog: only when remindEnabled and trackEnabled are both true
 * does it run the optional onRemindLater callback and then report an event built from the
 * trackable's event and key; otherwise cancelling does nothing.
 */
package com.gh.common.simulator

import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.entity.TrackableEntity

internal class SimulatorDownloadManagerShowDownloadDialogClosure(
    private val remindEnabled: Boolean,
    private val trackEnabled: Boolean,
    private val onRemindLater: (() -> Unit)?,
    private val trackable: TrackableEntity
) : DialogUtils.CancelListener {
    override fun onCancel() {
        if (remindEnabled && trackEnabled) {
            onRemindLater?.invoke()
            MtaHelper.reportEvent(
                trackable.event,
                trackable.key,
                "点击下次再说"
            )
        }
    }
}
