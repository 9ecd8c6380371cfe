/*
 * Reacts to connectivity broadcasts in the main process, and only when a network is connected; a
 * disconnect does nothing here. On reconnect it refreshes region settings and reserved game ids,
 * posts EBNetworkState, resumes failed downloads, and flags a mobile-data warning for video.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gh.common.filter.RegionFilter;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.NetworkUtils2;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.fenrovio.assistant.HaloApp;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtilsKt.doOnMainProcessOnly(context, () -> {
            if (NetworkUtils2.isNetworkConnected(context)) {
                RegionFilter.fetchRegionSetting();

                ReservationHelper.fetchGameIds();
                // Connectivity is queried again rather than reused, so the posted state reflects
                // the moment of posting.
                EventBus.getDefault().post(new EBNetworkState(NetworkUtils2.isNetworkConnected(context)));

                HaloApp app = HaloApp.getInstance();
                app.getApplication();
                DownloadManager.getInstance(app).resumeFailedDownloads();

                // The flag is only ever set to true here; on a non-mobile network it is left as it
                // was, not cleared.
                if (NetworkUtils2.isMobileNetwork(context)) {
                    HaloApp.putCache("should_show_video_mobile_warning", true);
                }
            }
        });
    }
}
