/*
 * A static lookup table for switching over DownloadStatus. The switch indexes this array by the
 * status's ordinal and branches on the stored case number.
 */
package com.gh.common.simulator;

import com.fenvifen.download.DownloadStatus;

// maps download statuses to the case numbers of a switch over them
public final class DownloadStateMap {
    /**
     * Sized to the enum, so statuses not set below stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$fenvifen$download$DownloadStatus = new int[DownloadStatus.values().length];

    static {
        $SwitchMap$com$fenvifen$download$DownloadStatus[DownloadStatus.pause.ordinal()] = 1;
        $SwitchMap$com$fenvifen$download$DownloadStatus[DownloadStatus.subscribe.ordinal()] = 2;
        $SwitchMap$com$fenvifen$download$DownloadStatus[DownloadStatus.neterror.ordinal()] = 3;
        $SwitchMap$com$fenvifen$download$DownloadStatus[DownloadStatus.timeout.ordinal()] = 4;
        $SwitchMap$com$fenvifen$download$DownloadStatus[DownloadStatus.done.ordinal()] = 5;
    }
}
